/*
 * Shared static ad settings; the two unit ids go into the interstitial managers' load requests.
 */
package ads;

public abstract class AdConfig {
    public static String backSaveAdUnitId = "YOUR_BACK_SAVE_AD_UNIT_ID";
    public static String mainAdUnitId = "YOUR_MAIN_AD_UNIT_ID";
    public static boolean enabled;
    public static int clickCount = 0;
}
