/* Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves: only what the app calls. */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
