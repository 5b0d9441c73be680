/*
 * Caps interstitial clicks per placement id at five within a 24-hour window, keeping the click
 * count and the window start in preferences keyed by that id. The ad managers check the cap before
 * each load and record a click from the ad's click callback, so checks and increments read and
 * write the same two stored values.
 */
package ads;

import util.AppLog;
import util.PrefsUtils;

import android.content.Context;

/**
 * 广告点击次数上限
 */
public abstract class AdClickLimiter {
    /**
     * Window length in milliseconds: 86,400,000.
     */
    private static final long ONE_DAY_MS = 24 * 60 * 60 * 1000;

    private static boolean isClickLimitExceeded(Context context, String id) {
        final int clickCount = PrefsUtils.getInt(context, "ad_click_count", id);
        final long now = System.currentTimeMillis();
        long oneDayBefore = PrefsUtils.getLong(context, "one_day", id);
        boolean limited = false;

        // -1 is treated as no stored window start. A missing or stale start opens a new window at
        // now and zeroes the count, so this call never reports limited; for example, a start 25
        // hours ago resets.
        if (oneDayBefore == -1 || now - oneDayBefore > ONE_DAY_MS) {
            PrefsUtils.putLong(context, "one_day", id, now);
            PrefsUtils.putInt(context, "ad_click_count", id, 0);
            AppLog.log("AD_TEST", id + "-->exceed one day");
        } else if (clickCount >= 5) {
            limited = true;
        }

        if (limited) {
            AppLog.log("AD_TEST", id + "-->exceed max click");
        }

        return limited;
    }

    public static boolean isBackSaveAdLimited(Context context) {
        return isClickLimitExceeded(context, "bksve_in_ad");
    }

    public static boolean isMainAdLimited(Context context) {
        return isClickLimitExceeded(context, "main_in_ad");
    }

    private static void recordAdClick(Context context, String id) {
        int clickCount = PrefsUtils.getInt(context, "ad_click_count", id);
        // A -1 read counts as no clicks yet, so the first click stores 1.
        if (clickCount == -1) {
            clickCount = 0;
        }
        clickCount++;
        PrefsUtils.putInt(context, "ad_click_count", id, clickCount);
        AppLog.log("AD_TEST", id + "-->click count " + clickCount);
    }

    public static void recordBackSaveAdClick(Context context) {
        recordAdClick(context, "bksve_in_ad");
    }

    public static void recordMainAdClick(Context context) {
        recordAdClick(context, "main_in_ad");
    }
}
