/*
 * Carries one refresh outcome to a listener as a Runnable, so RefreshTask can post it to a Handler
 * and the callback runs on that handler's thread.
 */
package com.teltevan.sanadic.billing;

class ListenerNotifier implements Runnable {

    final RefreshTask task;
    private final InventoryListener listener;
    private final BillingResult result;
    private final Inventory inventory;

    ListenerNotifier(RefreshTask task, InventoryListener listener, BillingResult result, Inventory inventory) {
        this.task = task;
        this.listener = listener;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        listener.onInventoryLoaded(result, inventory);
    }
}
