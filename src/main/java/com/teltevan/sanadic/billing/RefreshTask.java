/*
 * Runs one inventory query as a Runnable and passes the outcome to a listener through a Handler.
 * run queries the helper, and a BillingException replaces the success result and leaves the
 * inventory null. It then ends the helper's async operation and posts a ListenerNotifier unless
 * the helper was disposed or no listener was given.
 */
package com.teltevan.sanadic.billing;

import android.os.Handler;

import java.util.List;

class RefreshTask implements Runnable {

    final BillingHelper helper;
    private final InventoryListener listener;
    private final List skuList;
    private final boolean querySkuDetails;
    private final Handler handler;

    RefreshTask(BillingHelper helper, boolean querySkuDetails, List skuList, InventoryListener listener, Handler handler) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.skuList = skuList;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {

        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inventory = null;
        try {
            inventory = helper.queryInventory(querySkuDetails, skuList);
        } catch (BillingException ex) {
            result = ex.getResult();
        }

        // This runs before the notifier is posted, so the helper's operation has already ended by
        // the time the listener runs.
        helper.endAsyncOperation();

        if (!helper.disposed && listener != null) {
            handler.post(new ListenerNotifier(this, listener, result, inventory));
        }
    }
}
