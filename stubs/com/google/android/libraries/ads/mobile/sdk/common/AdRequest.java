/* Stand-in for the Google Mobile Ads SDK (next generation), which no registry here serves: only what the app calls. */
package com.google.android.libraries.ads.mobile.sdk.common;

/**
 * A request for an ad of one ad unit.
 */
public final class AdRequest {
    private final String adUnitId;

    private AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdRequest build() {
            return new AdRequest(adUnitId);
        }
    }
}
