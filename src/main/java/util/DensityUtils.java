/*
 * Converts between dp and pixels with the display density, and reads the screen size in pixels.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DensityUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 1.5 dp at density
        // 2.625 is 3.94, so it gives 4.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int pxToDip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
