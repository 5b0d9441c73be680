/* Stand-in for the Google Mobile Ads SDK (next generation), which no registry here serves: only what the app calls. */
package fullscreen;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import adinit.AdLoader;

/**
 * An interstitial ad. It loads for any ad unit once the SDK has started, and shows as a plain
 * full-screen panel with the word "Ad" and a close control.
 */
public final class FullScreenAd {
    private final String adUnitId;
    private FullScreenAdEventCallback callback;

    private FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Makes no ad request: on a new thread it fails if AdLoader.getResult() is null and otherwise
     * succeeds for any ad unit, whereas the SDK fetches an ad and can fail for lack of fill.
     */
    public static void load(AdRequest request, AdLoadCallback callback) {
        new Thread(() -> {
            if (AdLoader.getResult() == null) {
                callback.onAdFailedToLoad(new LoadAdError(0, "The SDK has not started"));
            } else {
                callback.onAdLoaded(new FullScreenAd(request.getAdUnitId()));
            }
        }).start();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdEventCallback(FullScreenAdEventCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.rgb(0x22, 0x22, 0x44));
        panel.setClickable(true);
        TextView word = new TextView(activity);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(48);
        panel.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(32, 32, 32, 32);
        close.setContentDescription("Close");
        panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        panel.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAdClicked();
            }
        });
        close.setOnClickListener(v -> {
            content.removeView(panel);
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
