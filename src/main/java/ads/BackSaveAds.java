/*
 * Static entry points for the back-save interstitial that forward to the manager singleton.
 */
package ads;

import android.app.Activity;
import android.content.Context;

/**
 * 退出保存时的全屏广告
 */
public abstract class BackSaveAds {

    public static void preloadBackSaveAd(Context ctx) {
        // Loading is given the application context rather than the caller's.
        BackSaveAdManager.getInstance().loadAd(ctx.getApplicationContext());
    }

    public static void showBackSaveAd(Activity activity) {
        BackSaveAdManager.getInstance().showAd(activity);
    }
}
