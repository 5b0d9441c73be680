/*
 * A VIP purchase screen that offers a free-trial subscription or a one-time purchase, shows prices
 * from VipManager and fits its layout to short screens. After onCreate builds the views, a posted
 * pass compares the function view's bottom with the two buttons' tops, then hides the one-time
 * button, shrinks margins or resizes the view. The continue button starts the chosen purchase with
 * a LaunchVipPurchaseCallback, which calls back into showLoading, showContent and
 * finishWithAnimation. The loading view's visibility is the shared state that blocks repeat
 * purchases.
 */
package melmevex.photoeditor.effect.cutout.libcommon.vip;

import util.AppLog;
import util.DensityUtils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;

public class PALaunchVipActivity extends BaseActivity {

    protected TextView subPriceView;
    protected TextView newUserFreeView;
    protected TextView newUserDescView;
    protected View lightView;
    protected View arrowHeadView;
    protected View continueContent;
    protected View continueLoading;
    private TextView oneTimePriceView;
    // the view gets 30% of the free space as its top margin
    private void applyTopMargin(View view, int freeSpace) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The cast truncates, so a freeSpace of 124 gives a margin of 37 (124 × 0.3 = 37.2).
        layoutParams.topMargin = (int) (freeSpace * 0.3);
        view.setLayoutParams(layoutParams);
        AppLog.log("fit_test", "func center");
    }
    /**
     * Called through LaunchVipPurchaseCallback on onSkuResult; GONE lets the content take back the
     * loading view's space.
     */
    final void showContent() {
        continueContent.setVisibility(View.VISIBLE);
        continueLoading.setVisibility(View.GONE);
    }
    private void setupFuncAdjustment() {
        View funcView = findViewById(R.id.view_func);
        View oneTimePurchaseButton = findViewById(R.id.btn_one_time_purchase);
        View freeForNewUserButton = findViewById(R.id.btn_free_for_new_user);
        // Posting defers the check until after layout, so getTop and getHeight in adjustLayout
        // return laid-out values rather than zero.
        oneTimePurchaseButton.post(() -> {
            adjustLayout(funcView, oneTimePurchaseButton, freeForNewUserButton);
        });
    }

    private void initViews() {
        subPriceView = findViewById(R.id.txt_sub_price);
        continueContent = findViewById(R.id.continue_content);
        continueLoading = findViewById(R.id.continue_loading);
        TextView oneTimeView = findViewById(R.id.txt_one_time);
        newUserFreeView = findViewById(R.id.txt_new_user_free);
        newUserDescView = findViewById(R.id.txt_new_user_des);
        newUserFreeView.getPaint().setFakeBoldText(true);
        newUserFreeView.setText(R.string.vip_sub_new_user_free);
        View freeForNewUserButton = findViewById(R.id.btn_free_for_new_user);
        oneTimePriceView = findViewById(R.id.txt_one_time_purchase_price);
        View oneTimePurchaseButton = findViewById(R.id.btn_one_time_purchase);
        // The free trial starts selected, and this selected state is the only thing
        // onContinueClicked reads to choose between subscription and one-time purchase.
        freeForNewUserButton.setSelected(true);
        oneTimePurchaseButton.setSelected(false);

        freeForNewUserButton.setOnClickListener(v -> selectFreeTrial(freeForNewUserButton, oneTimePurchaseButton, oneTimeView, v));
        oneTimePurchaseButton.setOnClickListener(v -> selectOneTime(oneTimePurchaseButton, freeForNewUserButton, oneTimeView, v));
        View closeButton = findViewById(R.id.btn_vip_close);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        View continueButton = findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(v -> onContinueClicked(freeForNewUserButton, v));
        arrowHeadView = findViewById(R.id.view_continue_arrow_head);
        // The arrow moves between 8 dp left of its place and its place. REVERSE runs every other
        // repeat backwards, and the overshoot interpolator carries it briefly past its end, 500 ms
        // per run.
        Animation arrowTranslateAnimation = new TranslateAnimation(-DensityUtils.dp2px(this, 8), 0, 0, 0);
        arrowTranslateAnimation.setRepeatCount(Animation.INFINITE);
        arrowTranslateAnimation.setRepeatMode(Animation.REVERSE);
        arrowTranslateAnimation.setInterpolator(new OvershootInterpolator());
        arrowTranslateAnimation.setDuration(500);
        arrowHeadView.startAnimation(arrowTranslateAnimation);

        lightView = findViewById(R.id.light);
        // The light sweeps one screen width to the right every 3000 ms, then jumps back under the
        // default RESTART mode.
        Animation lightTranslateAnimation = new TranslateAnimation(0, DensityUtils.getScreenWidth(this), 0, 0);
        lightTranslateAnimation.setRepeatCount(Animation.INFINITE);
        lightTranslateAnimation.setDuration(3000);
        lightView.startAnimation(lightTranslateAnimation);
    }

    private void zoomInView(View func, View freeForNewUserButton){
        // This runs after adjustLayout's margin changes have been laid out. If the view plus a 12
        // dp gap still reaches past the free-trial button's top, the view becomes a square of side
        // freeTop − funcTop − 12 dp. For example, tops 300 and 900 with a 36 px gap give 564 ×
        // 564.
        if (func.getTop() + func.getHeight() + DensityUtils.dp2px(getApplicationContext(), 12) > freeForNewUserButton.getTop()) {
            int newSize = freeForNewUserButton.getTop() - func.getTop() - DensityUtils.dp2px(getApplicationContext(), 12);
            ViewGroup.LayoutParams layoutParams = func.getLayoutParams();
            layoutParams.height = newSize;
            layoutParams.width = newSize;
            func.setLayoutParams(layoutParams);
            AppLog.log("fit_test", "func zoom in");
        }
    }

    // when the function view overlaps the buttons, hide the one-time button first, then shrink margins and the view
    private void adjustLayout(View funcView, View oneTimePurchaseButton, View freeForNewUserButton) {
        // bottom is the function view's lower edge plus a 12 dp gap. Suppose 12 dp and 20 dp are
        // 36 and 60 px: top 100 and height 300 give 436. With the one-time button at 500 nothing
        // overlaps, so applyTopMargin gets 500 − 436 + 60 = 124 and the view moves down 37 px.
        int bottom = funcView.getTop() + funcView.getHeight() + DensityUtils.dp2px(getApplicationContext(), 12);
        int oneTime = oneTimePurchaseButton.getTop();
        int freeTrial = freeForNewUserButton.getTop();
        if (bottom > oneTime) {
            // GONE takes the one-time button out of layout, so the one-time purchase can no longer
            // be selected on this screen.
            oneTimePurchaseButton.setVisibility(View.GONE);
            AppLog.log("fit_test", "one time gone");
            if (bottom > freeTrial) {
                // Both buttons are overlapped. The margins around the function view drop to small
                // fixed values, and zoomInView is posted so it measures after this relayout.
                View closeBtn = findViewById(R.id.btn_vip_close);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) closeBtn.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(this, 6);
                closeBtn.setLayoutParams(layoutParams);

                layoutParams = (ViewGroup.MarginLayoutParams) funcView.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dp2px(this,2);
                funcView.setLayoutParams(layoutParams);

                layoutParams = (ViewGroup.MarginLayoutParams) subPriceView.getLayoutParams();
                layoutParams.bottomMargin = 0;
                subPriceView.setLayoutParams(layoutParams);

                layoutParams = (ViewGroup.MarginLayoutParams)freeForNewUserButton.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(this,14);
                freeForNewUserButton.setLayoutParams(layoutParams);
                AppLog.log("fit_test", "margin small");
                oneTimePurchaseButton.post(() -> zoomInView(funcView, freeForNewUserButton));
            } else {
                // Only the one-time button overlapped, so the free-trial top bounds the space,
                // plus 20 dp.
                applyTopMargin(funcView, freeTrial - bottom + DensityUtils.dp2px(getApplicationContext(), 20));
            }
        } else {
            applyTopMargin(funcView, oneTime - bottom + DensityUtils.dp2px(getApplicationContext(), 20));
        }
    }

    private void selectFreeTrial(View freeForNewUserButton, View oneTimePurchaseButton, TextView oneTimeView, View v){
        freeForNewUserButton.setSelected(true);
        oneTimePurchaseButton.setSelected(false);
        newUserFreeView.getPaint().setFakeBoldText(true);
        oneTimeView.getPaint().setFakeBoldText(false);
    }

    private void selectOneTime(View oneTimePurchaseButton, View freeForNewUserButton, TextView oneTimeView, View v){
        oneTimePurchaseButton.setSelected(true);
        freeForNewUserButton.setSelected(false);
        newUserFreeView.getPaint().setFakeBoldText(false);
        oneTimeView.getPaint().setFakeBoldText(true);
    }
    
    private void onCloseClicked(View v) {
        close();
    }

    private void onContinueClicked(View freeForNewUserButton, View v) {
        // A visible loading view means a purchase flow is already running, so extra taps are
        // ignored.
        if (continueLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        LaunchVipPurchaseCallback callback = new LaunchVipPurchaseCallback(this);
        if (freeForNewUserButton.isSelected()) {
            // This passes the subscription id with the "freetrial" tag; PANewVipActivity uses the
            // same id with "newfreetrial".
            VipManager.purchaseSubscription(this, "melmevex_week_sub", "freetrial", callback);
        } else {
            VipManager.purchaseOneTime(this, callback);
        }
    }
    final void showLoading() {
        continueContent.setVisibility(View.INVISIBLE);
        continueLoading.setVisibility(View.VISIBLE);
    }
    protected void finishWithAnimation() {
        // overridePendingTransition must follow finish() directly. The 0 gives the screen
        // underneath no enter animation, and vip_activity_close plays on this one.
        finish();
        overridePendingTransition(0, R.anim.vip_activity_close);
    }
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because setupFuncAdjustment, updatePrices and the one-time
        // price text all use the views it looks up.
        setContentView(R.layout.abc_activity_vip);
        initViews();
        setupFuncAdjustment();
        // Prices show at once from what VipManager already returns, then refresh when loadPrices
        // reports back.
        updatePrices();
        oneTimePriceView.setText("Only "+VipManager.getOneTimePrice(getApplicationContext()));
        VipManager.loadPrices(getApplicationContext(), "melmevex_week_sub", "freetrial", true, new VipManager.PriceCallback() {
            private void refreshOneTimePrice() {
                oneTimePriceView.setText("Only " + VipManager.getOneTimePrice(getApplicationContext()));
            }
            @Override
            public void onOneTimePriceLoaded() {
                // runOnUiThread posts to the UI thread unless already on it; the TextViews may
                // only be changed there.
                runOnUiThread(this::refreshOneTimePrice);
            }
            @Override
            public void onSubPriceLoaded(String str) {
                runOnUiThread(() -> updatePrices());
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The purchase callbacks hold this activity, and the manager's pending callback is cleared
        // once the activity is destroyed.
        VipManager.clearPendingCallback();
    }

    protected void close() {
        // The close button goes through this protected method, so a subclass can change what
        // closing does.
        finishWithAnimation();
    }
    protected void updatePrices() {
        // Each text is the first string, a space, the subscription price, then the second string
        // with no space, e.g. "A", "$1" and "B" give "A $1B".
        newUserDescView.setText(String.format("%s %s%s", getResources().getString(R.string.vip_sub_new_user_describe), VipManager.getSubPrice(this, "melmevex_week_sub"), getResources().getString(R.string.vip_sub_new_user_describe2)));
        subPriceView.setText(String.format("%s %s%s",
                getResources().getString(R.string.vip_sub_price_3_free_try),
                VipManager.getSubPrice(this, "melmevex_week_sub"),
                getResources().getString(R.string.vip_sub_price_week)));
    }
}
