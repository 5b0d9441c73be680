/*
 * Answers device questions from the configuration, the activity manager and the package manager.
 */
package util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public abstract class DeviceUtils {
    public static boolean isTablet(Context context) {
        // Compares the size bucket with large, so large and xlarge screens both count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True on a device the system reports as low on RAM, or with under 2 GB in all.
     */
    public static boolean isLowEndDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service, the device is not treated as low end.
        if (manager == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // totalMem of 0 means no size was reported and is skipped. 2L keeps the product in long,
        // because 2 GB does not fit in an int.
        return manager.isLowRamDevice() || (info.totalMem > 0 && info.totalMem < 2L * 1024 * 1024 * 1024);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null when the package cannot be looked up.
            return null;
        }
    }
}
