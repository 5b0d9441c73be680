/*
 * Keeps at most one preloaded full-screen interstitial for the back-save placement in a
 * process-wide singleton. loadAd does nothing when a fresh ad is held, a load is in flight, the
 * user is VIP, the click cap is reached or the gate refuses; otherwise it starts a load whose
 * callbacks post their results to the main thread. showAd shows a held ad younger than one hour,
 * hooks its clicks into the click limiter, then drops it so the next show needs a new load.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adgate.AdGate;
import util.AppLog;
import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdEventCallback;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

public class BackSaveAdManager {
    private static final BackSaveAdManager INSTANCE = new BackSaveAdManager();

    private boolean loading;
    private FullScreenAd interstitialAd;
    private long loadTime;

    public static BackSaveAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stale once more than 3,600,000 ms have passed since storeLoadedAd set loadTime.
     */
    private boolean isAdExpired() {
        final int HOUR = 60 * 60 * 1000;
        return System.currentTimeMillis() - loadTime > HOUR;
    }

    private void runOnMainThread(Runnable r) {
        // Posting keeps the writes to loading, interstitialAd and loadTime on the main thread,
        // whichever thread the SDK calls back on.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    public void loadAd(Context ctx) {
        // A held but stale ad falls through and is replaced by a new load.
        if (interstitialAd != null && !isAdExpired()) {
            return;
        }

        if (loading) {
            return;
        }

        if (VipManager.isVip()) {
            return;
        }

        if (AdClickLimiter.isBackSaveAdLimited(ctx)) {
            return;
        }

        if (!AdGate.canLoadAds()) {
            return;
        }

        AppLog.log("AD_TEST", "back save inter ad start load");

        // Setting loading before the request makes repeat calls return early until one of the
        // callbacks clears it.
        interstitialAd = null;
        loading = true;
        FullScreenAd.load(new AdRequest.Builder(AdConfig.backSaveAdUnitId).build(), new AdLoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                handleLoadedAd((FullScreenAd) ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdLoadCallback.super.onAdFailedToLoad(error);
                runOnMainThread(() -> onLoadError(error));
            }

            private void onLoadError(LoadAdError error) {
                // Clearing loading lets a later loadAd retry after a failure.
                interstitialAd = null;
                loading = false;

                if (error != null) {
                    AppLog.log("AD_TEST", "back save inter ad fail " + error.getMessage());
                }
            }

            public void handleLoadedAd(FullScreenAd ad) {
                AdLoadCallback.super.onAdLoaded(ad);
                runOnMainThread(() -> storeLoadedAd(ad));
            }

            private void storeLoadedAd(FullScreenAd ad) {
                interstitialAd = ad;
                loading = false;
                loadTime = System.currentTimeMillis();
                AppLog.log("AD_TEST", "back save inter ad loaded");
            }
        });
    }

    public void showAd(Activity activity) {
        if (VipManager.isVip()) {
            return;
        }

        if (interstitialAd != null && !isAdExpired()) {
            interstitialAd.setAdEventCallback(new FullScreenAdEventCallback() {
                @Override
                public void onAdClicked() {
                    FullScreenAdEventCallback.super.onAdClicked();
                    // Each click adds one to the back-save count, which can block later loads for
                    // the rest of the window.
                    AdClickLimiter.recordBackSaveAdClick(activity.getApplicationContext());
                }
            });
            interstitialAd.show(activity);
            // Dropping the reference right after show means each loaded ad is shown at most once;
            // with no ad or a stale ad nothing is shown.
            interstitialAd = null;
        }
    }
}
