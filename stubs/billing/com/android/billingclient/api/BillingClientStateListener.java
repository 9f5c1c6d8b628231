package com.android.billingclient.api;

/** Stand-in for Google Play Billing's BillingClientStateListener: connection set-up and loss. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
