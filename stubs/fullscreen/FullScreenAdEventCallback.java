/* Stand-in for the Google Mobile Ads SDK (next generation), which no registry here serves: only what the app calls. */
package fullscreen;

/**
 * Told what happens to a shown full-screen ad.
 */
public interface FullScreenAdEventCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdClicked() {
    }

    default void onAdDismissedFullScreenContent() {
    }
}
