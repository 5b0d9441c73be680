package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Tells which access to the device's photos the app holds: all of them, only the ones the user
 * selected (Android 14's limited access), or none.
 */
public class PermissionChecker {
    public interface Callback {
        void onLimitedAccess();

        void onFullAccess();

        void onAccessDenied();
    }

    public void checkPermission(Activity activity, Callback callback) {
        String[] permissions = PermissionHelper.photoPermissions();
        if (granted(activity, permissions[0])) {
            callback.onFullAccess();
        } else if (permissions.length > 1 && granted(activity, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
            callback.onLimitedAccess();
        } else {
            callback.onAccessDenied();
        }
    }

    public void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, PermissionHelper.photoPermissions(), PermissionHelper.REQUEST_CODE);
    }

    private static boolean granted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
