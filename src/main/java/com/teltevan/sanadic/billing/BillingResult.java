package com.teltevan.sanadic.billing;

/**
 * Outcome of a billing operation: the store's response code (0 = success; negative codes come from
 * BillingHelper itself) and a message.
 */
public class BillingResult {

    int response;
    String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response: " + response + ")";
    }
}
