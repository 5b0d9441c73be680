/*
 * Same preload-and-show flow as the back-save manager, for the main-page placement, with its own
 * singleton, unit id and click-limit key. Loads are refused while an ad under one hour old is
 * held, a load is running, the user is VIP, five clicks were recorded in the current window or the
 * gate says no. The load callbacks hand their results to the main thread, and showing clears the
 * held ad so it is used once.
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

public class MainPageAdManager {
    private static final MainPageAdManager INSTANCE = new MainPageAdManager();

    private boolean loading;
    private FullScreenAd interstitialAd;
    private long loadTime;

    public static MainPageAdManager getInstance() {
        return INSTANCE;
    }

    private boolean isAdExpired() {
        // Expiry is a fixed hour after loadTime, which storeLoadedAd sets when the ad arrives.
        final int HOUR = 60 * 60 * 1000;
        return System.currentTimeMillis() - loadTime > HOUR;
    }

    private void runOnMainThread(Runnable r) {
        // A fresh Handler on the main looper per post; every state change from the SDK callbacks
        // goes through it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    public void loadAd(Context ctx) {
        // A stale ad is not returned here, so it gets replaced by a new request.
        if (interstitialAd != null && !isAdExpired()) {
            return;
        }

        if (loading) {
            return;
        }

        if (VipManager.isVip()) {
            return;
        }

        if (AdClickLimiter.isMainAdLimited(ctx)) {
            return;
        }

        if (!AdGate.canLoadAds()) {
            return;
        }

        AppLog.log("AD_TEST", "main page inter ad start load");

        // loading is raised before the request goes out and lowered only by the success or failure
        // callback, so overlapping calls start one request.
        interstitialAd = null;
        loading = true;
        FullScreenAd.load(new AdRequest.Builder(AdConfig.mainAdUnitId).build(), new AdLoadCallback() {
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
                // After a failure both fields are reset, so the next loadAd may try again.
                interstitialAd = null;
                loading = false;

                if (error != null) {
                    AppLog.log("AD_TEST", "main page inter ad fail " + error.getMessage());
                }
            }

            public void handleLoadedAd(FullScreenAd ad) {
                AdLoadCallback.super.onAdLoaded(ad);
                runOnMainThread(() -> storeLoadedAd(ad));
            }

            private void storeLoadedAd(FullScreenAd ad) {
                interstitialAd = ad;
                loading = false;
                // loadTime starts the one-hour freshness clock checked by both loadAd and showAd.
                loadTime = System.currentTimeMillis();
                AppLog.log("AD_TEST", "main page inter ad loaded");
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
                    // Clicks feed the main-page counter; the fifth one in a window stops further
                    // loads until the window expires.
                    AdClickLimiter.recordMainAdClick(activity.getApplicationContext());
                }
            });
            interstitialAd.show(activity);
            // The ad is released after one show; callers must call loadAd again to have another
            // ready.
            interstitialAd = null;
        }
    }
}
