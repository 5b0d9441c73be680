package util;

import android.util.Log;

/**
 * The app's debug log. Lines go to logcat only once debug output is on.
 */
public abstract class AppLog {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
