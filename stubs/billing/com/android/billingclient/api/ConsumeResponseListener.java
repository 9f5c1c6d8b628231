package com.android.billingclient.api;

/** Stand-in for Google Play Billing's ConsumeResponseListener: the outcome of consuming a purchase. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
