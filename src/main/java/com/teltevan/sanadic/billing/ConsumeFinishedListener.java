package com.teltevan.sanadic.billing;

/**
 * Called once a consume operation ends, with its result.
 */
public interface ConsumeFinishedListener {
    public void onConsumeFinished(BillingResult result);
}
