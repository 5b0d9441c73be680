/* Stand-in for the Google Mobile Ads SDK (next generation), which no registry here serves: only what the app calls. */
package adinit;

import android.content.Context;

import adconfig.AdRequest;
import adconfig.AdResult;

/**
 * Starts the ad SDK. Until start-up has reported its result, no ad loads.
 */
public abstract class AdLoader {
    public interface Listener {
        void onResult(AdResult result);
    }

    private static volatile AdResult result;

    public static void load(Context context, AdRequest request, Listener listener) {
        AdResult done = new AdResult(request.getAppId());
        result = done;
        listener.onResult(done);
    }

    /**
     * The start-up's result, or null before start-up has completed.
     */
    public static AdResult getResult() {
        return result;
    }
}
