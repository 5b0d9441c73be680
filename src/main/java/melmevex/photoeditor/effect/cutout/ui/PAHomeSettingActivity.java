/*
 * Settings screen whose buttons open subscription management, feedback email, the privacy policy
 * page, a rating prompt, app sharing and purchase restore. It also shows the save path and the
 * version name. The restore button is hidden whenever VipManager reports VIP, both on resume and
 * after a restore completes. In edge-to-edge mode the top bar is padded by the status bar height.
 */
package melmevex.photoeditor.effect.cutout.ui;

import util.DeviceUtils;
import util.FeedbackUtils;
import util.ImageSaver;

import billing.SubscriptionUtils;

import share.ShareUtils;

import policy.AppPolicy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

public class PAHomeSettingActivity extends BaseActivity implements View.OnClickListener {
    private View restoreButton;

    /**
     * Posts the visibility update to the UI thread, so it runs there whichever thread invokes the
     * restore callback.
     */
    private void refreshVipState() {
        runOnUiThread(() -> this.updateRestoreVisibility());
    }

    /**
     * Pads only the top of the bar by the status bar height. It returns the insets unchanged so
     * that child views still receive them.
     */
    private static WindowInsetsCompat applyTopInset(View topBar, View view, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        topBar.setPadding(0, statusBars.top, 0, 0);
        return insets;
    }

    private void cancelSubscription() {
        SubscriptionUtils.openManageSubscriptions(this);
    }

    private void sendFeedback() {
        FeedbackUtils.sendEmail(this);
    }

    private void openPrivacyPolicy() {
        // Any failure is caught and printed, so a missing browser does not crash the screen.
        try {
            Uri privacyUri = Uri.parse("https://privacy-policy.example/home");
            startActivity(new Intent(Intent.ACTION_VIEW, privacyUri));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void rateApp() {
        AppPolicy.showRatingPrompt(this);
    }

    private void shareApp() {
        ShareUtils.shareText(this);
    }

    /**
     * Only hides the button and never shows it again, so VIP lost during a session leaves it
     * hidden.
     */
    private void updateRestoreVisibility() {
        if (VipManager.isVip()) {
            this.restoreButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_back) {
            onBackPressed();
        } else if (viewId == R.id.btn_cancel_subscription) {
            cancelSubscription();
        } else if (viewId == R.id.btn_feedback) {
            sendFeedback();
        } else if (viewId == R.id.btn_privacy) {
            openPrivacyPolicy();
        } else if (viewId == R.id.btn_rate) {
            rateApp();
        } else if (viewId == R.id.btn_restore) {
            // When the restore finishes, the VIP state is re-read and the restore button is hidden
            // if VIP is now active.
            VipManager.restorePurchases(this, () -> this.refreshVipState());
        } else if (viewId == R.id.btn_share) {
            shareApp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySystemBarStyle(BAR_STYLE_DEFAULT);
        setContentView(R.layout.abc_activity_setting);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        findViewById(R.id.btn_cancel_subscription).setOnClickListener(this);
        this.restoreButton = findViewById(R.id.btn_restore);
        this.restoreButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_save_path)).setText(ImageSaver.savePath);
        TextView versionView = findViewById(R.id.txt_version);
        String versionName = DeviceUtils.getVersionName(this);
        // A null version name leaves whatever text the layout defines.
        if (versionName != null) {
            versionView.setText(versionName);
        }
        // The inset listener is installed only in edge-to-edge mode; otherwise the bar keeps its
        // layout padding.
        if (isEdgeToEdge()) {
            View topBar = findViewById(R.id.top_bar);
            ViewCompat.setOnApplyWindowInsetsListener(topBar, (v, insets) -> applyTopInset(topBar, v, insets));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateRestoreVisibility();
    }
}
