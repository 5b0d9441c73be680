package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import d0.b_2;

class PurchaseAcknowledgeListener implements b_2
{
    final Context context;

    PurchaseAcknowledgeListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void a(com.android.billingclient.api.b_2 billingResult)
    {
        FirebaseAnalytics.getInstance(this.context).a(VipManager.analyticsPrefix + "_confm" + VipManager.responseCodeName(billingResult), null);
        FirebaseAnalytics.getInstance(this.context).a(VipManager.sourcePrefix + "_buys", null);
    }
}
