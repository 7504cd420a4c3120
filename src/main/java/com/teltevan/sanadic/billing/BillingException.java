package com.teltevan.sanadic.billing;

/**
 * Thrown by BillingHelper's inventory query; carries the failed result.
 */
public class BillingException extends Exception {

    private final BillingResult result;

    BillingException(BillingResult result) {
        super(result.toString());
        this.result = result;
    }

    public BillingResult getResult() {
        return result;
    }
}
