package com.teltevan.sanadic.billing;

/**
 * Called once the billing setup ends, with its result.
 */
public interface SetupFinishedListener {
    public void onSetupFinished(BillingResult result);
}
