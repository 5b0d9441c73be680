package melmevex.photoeditor.effect.cutout.libcommon.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Base of the app's screens: system bar styles, and whether the window draws behind the bars.
 * From Android 15 the window always does, so screens then pad their bars from the insets.
 */
public class BaseActivity extends AppCompatActivity {
    public static final int BAR_STYLE_DEFAULT = 0;
    public static final int BAR_STYLE_ALTERNATE = 1;
    public static final int STATUS_BAR_COLOR = 0xFF1E1E24;

    public static final int EDIT_STATE_NORMAL = 0;
    public static final int EDIT_STATE_FUNC = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEdgeToEdge()) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
    }

    /**
     * True when the window draws behind the status and navigation bars.
     */
    public boolean isEdgeToEdge() {
        return Build.VERSION.SDK_INT >= 35;
    }

    public void applySystemBarStyle(int style) {
        setSystemBarStyles(this, style, style);
    }

    /**
     * The default style is dark bars with light icons; the alternate one black bars, for a screen
     * that shows a picture full size.
     */
    public static void setSystemBarStyles(Activity activity, int statusStyle, int navStyle) {
        Window window = activity.getWindow();
        boolean edge = activity instanceof BaseActivity && ((BaseActivity) activity).isEdgeToEdge();
        if (!edge) {
            window.setStatusBarColor(barColor(statusStyle));
            window.setNavigationBarColor(barColor(navStyle));
        }
        View decor = window.getDecorView();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decor);
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
    }

    private static int barColor(int style) {
        return style == BAR_STYLE_ALTERNATE ? Color.BLACK : STATUS_BAR_COLOR;
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
