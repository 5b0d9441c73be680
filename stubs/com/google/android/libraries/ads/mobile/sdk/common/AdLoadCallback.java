/* Stand-in for the Google Mobile Ads SDK (next generation), which no registry here serves: only what the app calls. */
package com.google.android.libraries.ads.mobile.sdk.common;

/**
 * Told how an ad load ended. Called on a background thread.
 */
public interface AdLoadCallback<T> {
    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError error) {
    }
}
