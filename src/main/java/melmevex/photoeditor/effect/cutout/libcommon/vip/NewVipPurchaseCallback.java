/*
 * Handles the same purchase events as the launch screen's callback, but it toggles the two views
 * it was given instead of calling activity methods. Starting a purchase hides the content and
 * shows the loading view, and a SKU result reverses that. Success closes the activity and logs an
 * "active_vip" event, and each UI step goes through runOnUiThread.
 */
package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

class NewVipPurchaseCallback implements VipManager.PurchaseCallback {
    final PANewVipActivity activity;
    final View contentView;
    final View loadingView;

    NewVipPurchaseCallback(PANewVipActivity activity, View contentView, View loadingView) {
        this.activity = activity;
        this.contentView = contentView;
        this.loadingView = loadingView;
    }

    private static void showContent(View contentView, View loadingView) {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void closeActivity() {
        activity.finishWithAnimation();
    }

    private static void showLoading(View contentView, View loadingView) {
        // INVISIBLE keeps the content's layout space while the loading view is shown;
        // PANewVipActivity reads the loading view's visibility to ignore repeat taps.
        contentView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPurchaseSuccess() {
        activity.runOnUiThread(this::closeActivity);
        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent("active_vip", null);
    }

    @Override
    public void onPurchaseStart() {
        activity.runOnUiThread(() -> showLoading(contentView, loadingView));
    }

    @Override
    public void onSkuResult() {
        activity.runOnUiThread(() -> showContent(contentView, loadingView));
    }
}
