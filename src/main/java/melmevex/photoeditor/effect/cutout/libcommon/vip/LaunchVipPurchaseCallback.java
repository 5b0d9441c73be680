/*
 * Passes purchase events from VipManager to a PALaunchVipActivity. Starting a purchase shows the
 * loading state, and a SKU result brings back the continue content. A successful purchase closes
 * the screen and logs an "active_vip" analytics event. Each UI change is posted with
 * runOnUiThread, so these methods can be called from a non-UI thread.
 */
package melmevex.photoeditor.effect.cutout.libcommon.vip;

import com.google.firebase.analytics.FirebaseAnalytics;

class LaunchVipPurchaseCallback implements VipManager.PurchaseCallback {

    final PALaunchVipActivity activity;

    LaunchVipPurchaseCallback(PALaunchVipActivity activity) {
        this.activity = activity;
    }

    private void showContent() {
        activity.showContent();
    }

    private void closeActivity() {
        activity.finishWithAnimation();
    }

    private void showLoading() {
        activity.showLoading();
    }

    @Override
    public void onPurchaseSuccess() {
        activity.runOnUiThread(this::closeActivity);
        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent("active_vip", null);
    }

    @Override
    public void onPurchaseStart() {
        activity.runOnUiThread(this::showLoading);
    }

    @Override
    public void onSkuResult() {
        activity.runOnUiThread(this::showContent);
    }
}
