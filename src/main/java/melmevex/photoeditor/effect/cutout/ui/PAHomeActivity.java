/*
 * Home screen with buttons for collage, edit, effect, freestyle, settings and VIP. At most once
 * per process it starts ad SDK setup on a separate thread and preloads the main-page ad. On
 * creation it may show a VIP offer, with timing driven by stored timestamps and the SIM country.
 * The collage, edit and freestyle buttons first go through PermissionHelper, and the results are
 * forwarded to it in onRequestPermissionsResult. The chosen screen then opens whether permission
 * is granted or denied.
 */
package melmevex.photoeditor.effect.cutout.ui;

import util.BackgroundTaskRunner;
import util.PermissionHelper;
import util.PrefsUtils;

import adinit.AdLoader;

import adconfig.AdRequest;
import adconfig.AdResult;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.effect.PAEffectMainActivity;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

import ads.MainPageAdManager;

public class PAHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it survives activity recreation and ad setup runs only once per process.
     */
    private static boolean adInitStarted;
    private Uri pendingUri;

    private View newFlagView;
    private View vipButton;
    private final PermissionHelper permissionHelper;

    public PAHomeActivity() {
        this.permissionHelper = new PermissionHelper();
    }

    /**
     * For VIP users, hides the new-flag view and logs an event. Otherwise it decides from a stored
     * timestamp, where -1 is treated as never shown, whether to launch a VIP offer and then stores
     * the current time.
     */
    private void showVipPromptIfNeeded() {
        final long now;
        long showVipTime;
        if (VipManager.isVip()) {
            newFlagView.setVisibility(View.GONE);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("active_vip", null);
            return;
        }

        now = System.currentTimeMillis();
        if (isIndiaSim(getApplicationContext())) {
            showVipTime = PrefsUtils.getLong(this, "india_enter_app", "india_show_vip_time");
            // Indian SIM users are offered VIP only on the first launch. Once a timestamp is
            // stored, this branch never offers again.
            if (showVipTime == -1) {
                VipManager.startLaunchVip(this);
                PrefsUtils.putLong(this, "india_enter_app", "india_show_vip_time", now);
            }
        } else {
            showVipTime = PrefsUtils.getLong(this, "enter_app", "show_vip_time");
            // Offered on first launch, then again at most every two days
            if (showVipTime == -1 || now - showVipTime > 172800000) {
                if (showVipTime == -1) {
                    VipManager.startLaunchVip(this);
                } else {
                    VipManager.startLaunchVipAlt(this);
                }

                PrefsUtils.putLong(this, "enter_app", "show_vip_time", now);
            }
        }
    }

    /**
     * True only when the SIM country ISO equals "IN", ignoring case. A null context, a missing
     * service, a null ISO or any thrown error all give false.
     */
    private static boolean isIndiaSim(Context context) {
        if (context == null) {
            return false;
        }
        try {
            String simCountry = null;
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                simCountry = manager.getSimCountryIso();
            }
            if (simCountry == null || !"IN".equals(simCountry.toUpperCase())) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    private static void onAdSdkStarted(AdResult result) {
    }

    private void loadMainPageAd() {
        MainPageAdManager.getInstance().loadAd(getApplicationContext());
    }

    private void initAds() {
        // Any error during SDK setup is swallowed, so ad failures never reach the home screen.
        try {
            AdLoader.load(getApplicationContext(), new AdRequest.Builder("YOUR_ADMOB_APP_ID").build(), result -> onAdSdkStarted(result));
            // The main-page ad load is handed to a background runner, separate from the SDK setup
            // call.
            BackgroundTaskRunner.runInBackground(() -> this.loadMainPageAd());
        } catch (Throwable th) {
        }
    }

    private void startAdInit() {
        if (!adInitStarted) {
            adInitStarted = true;
            // The flag is set before the thread starts, so repeated onCreate calls do not start a
            // second setup.
            new Thread(() -> this.initAds()).start();
        }
    }

    /**
     * Despite the name, no ad is involved: the method requests permissions and opens target on
     * both outcomes. Each call replaces the callback, so the latest button tap decides the
     * destination.
     */
    private void openAfterAd(final Class target) {
        permissionHelper.setCallback(new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                PAHomeActivity.this.startActivity(new Intent(PAHomeActivity.this.getApplicationContext(), target));
            }

            @Override
            public void onDenied() {
                PAHomeActivity.this.startActivity(new Intent(PAHomeActivity.this.getApplicationContext(), target));
            }
        });
        permissionHelper.requestPermissions(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK opens the edit screen with pendingUri; all other results go to the base
        // class.
        if (requestCode == 267 && resultCode == RESULT_OK) {
            try {
                Intent editIntent = new Intent(this, PASquareEditActivity.class);
                editIntent.setData(this.pendingUri);
                startActivity(editIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_collage) {
            openAfterAd(PACollagePhotoPickerActivity.class);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("home_grid", null);
        } else if (viewId == R.id.btn_edit) {
            openAfterAd(PASquarePhotoPickerActivity.class);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("home_edit", null);
        } else if (viewId == R.id.btn_effect) {
            startActivity(new Intent(getApplicationContext(), PAEffectMainActivity.class));
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("home_effect", null);
        } else if (viewId == R.id.btn_freestyle) {
            openAfterAd(PAFreestylePhotoPickerActivity.class);
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("home_free", null);
        } else if (viewId == R.id.btn_setting) {
            startActivity(new Intent(this, PAHomeSettingActivity.class));
        } else if (viewId == R.id.btn_vip) {
            // A VIP user only gets a toast; everyone else is sent to the VIP purchase flow with
            // the "homepro" tags.
            if (VipManager.isVip()) {
                Toast.makeText(this, melmevex.photoeditor.effect.cutout.libcommon.R.string.vip_is_vip_tip, Toast.LENGTH_SHORT).show();
            } else {
                VipManager.startNewVip(this, "homepro", "eft_homepro");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout is set, so ad setup starts as early as possible.
        startAdInit();
        setSystemBarStyles(this, BAR_STYLE_DEFAULT, BAR_STYLE_DEFAULT);
        setContentView(R.layout.abc_activity_home);
        newFlagView = findViewById(R.id.txt_new_flag);
        findViewById(R.id.btn_collage).setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);
        findViewById(R.id.btn_effect).setOnClickListener(this);
        findViewById(R.id.btn_freestyle).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
        vipButton = findViewById(R.id.btn_vip);
        vipButton.setOnClickListener(this);
        // Runs last because it needs newFlagView, which is assigned above.
        showVipPromptIfNeeded();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper reads these results and then calls the callback set in openAfterAd.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a purchase made on another screen hides the VIP button when
        // the user returns.
        if (VipManager.isVip()) {
            vipButton.setVisibility(View.GONE);
            newFlagView.setVisibility(View.GONE);
        }
    }
}
