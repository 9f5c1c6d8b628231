package com.android.billingclient.api;

/**
 * Stand-in for Google Play Billing's BillingResult (com.android.billingclient.api): a response code
 * and a debug message, as the billing calls answer them.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
