/*
 * Callback that receives a purchase flow's result together with the Purchase it produced.
 */
package com.teltevan.sanadic.billing;

public interface PurchaseFinishedListener {
    public void onPurchaseFinished(BillingResult result, Purchase purchase);
}
