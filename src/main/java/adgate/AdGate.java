package adgate;

import adinit.AdLoader;

/**
 * The last gate before any ad request: open once the ad SDK has reported its start-up.
 */
public abstract class AdGate {
    public static boolean canLoadAds() {
        return AdLoader.getResult() != null;
    }
}
