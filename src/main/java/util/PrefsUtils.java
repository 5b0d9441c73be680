/*
 * Each call opens the named preferences file in private mode and reads or writes one key. Writes
 * go through apply, which updates memory at once and writes to disk in the background. Because the
 * defaults are fixed, a stored -1, false or null cannot be told apart from a key that was never
 * stored.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in named SharedPreferences files. A number that was never stored reads as -1, a
 * boolean as false and a string as null.
 */
public abstract class PrefsUtils {
    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String file, String key) {
        return prefs(context, file).getInt(key, -1);
    }

    public static void putInt(Context context, String file, String key, int value) {
        // apply returns without waiting for the disk, but the next get on the same file already
        // sees the value.
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String file, String key) {
        return prefs(context, file).getLong(key, -1);
    }

    public static void putLong(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return prefs(context, file).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }
}
