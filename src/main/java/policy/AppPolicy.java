package policy;

import android.app.Activity;
import android.content.Context;

import adgate.AdGate;

public abstract class AppPolicy {
    /**
     * True while ads may not load.
     */
    public static boolean isAdRestricted(Context context) {
        return !AdGate.canLoadAds();
    }

    public static void showRatingPrompt(Activity activity) {
    }
}
