/* Stand-in for the Google Mobile Ads SDK (next generation), which no registry here serves: only what the app calls. */
package adconfig;

/**
 * The start-up request of the ad SDK, by the app's id.
 */
public final class AdRequest {
    private final String appId;

    private AdRequest(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private final String appId;

        public Builder(String appId) {
            this.appId = appId;
        }

        public AdRequest build() {
            return new AdRequest(appId);
        }
    }
}
