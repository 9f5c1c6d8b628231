package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Google Play Billing's PurchasesResponseListener: the owned purchases of a type. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
