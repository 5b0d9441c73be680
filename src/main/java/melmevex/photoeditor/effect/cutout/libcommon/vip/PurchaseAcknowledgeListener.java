/*
 * Logs analytics events when Play Billing answers the acknowledge request that
 * VipManager.onPurchasesUpdated sends for a newly bought purchase that is not yet acknowledged.
 */
package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener
{
    final Context context;

    PurchaseAcknowledgeListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult)
    {
        // The prefixes are read when the response arrives, and both events are logged whatever the
        // result. Example: with the default prefixes and code 0, the events are "anull_confmOK"
        // and then "eft_null_buys".
        FirebaseAnalytics.getInstance(this.context).logEvent(VipManager.analyticsPrefix + "_confm" + VipManager.responseCodeName(billingResult), null);
        FirebaseAnalytics.getInstance(this.context).logEvent(VipManager.sourcePrefix + "_buys", null);
    }
}
