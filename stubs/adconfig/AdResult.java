/* Stand-in for the Google Mobile Ads SDK (next generation), which no registry here serves: only what the app calls. */
package adconfig;

/**
 * How the ad SDK's start-up ended.
 */
public final class AdResult {
    private final String appId;

    public AdResult(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
