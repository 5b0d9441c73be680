/*
 * Picks the photo permissions for the running API level and asks for them. The answer is reported
 * once through the stored callback, either at once when access is already held or later from the
 * activity's permission result.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permission to read photos, then tells its callback how the user answered.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 0x5a1;

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The first entry is always the full-access permission. On API 34 and above a second entry
     * adds the user-selected one, which PermissionChecker tests for limited access.
     */
    static String[] photoPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Reports at once when the permission is held already; otherwise shows the system prompt, whose
     * answer comes back through onRequestPermissionsResult.
     */
    public void requestPermissions(Activity activity) {
        String first = photoPermissions()[0];
        // Only the first permission is checked, so a user with limited access alone still sees the
        // prompt.
        if (ContextCompat.checkSelfPermission(activity, first) == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, photoPermissions(), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, and without a callback the answer is
        // dropped.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // Any one grant counts: granting only the user-selected permission reports onGranted.
        // Empty results, as from a cancelled prompt, report onDenied.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted();
                return;
            }
        }
        callback.onDenied();
    }
}
