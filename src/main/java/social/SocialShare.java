/*
 * Sends a JPEG URI with a send intent. The intent targets the given package when the package
 * manager finds it installed, and goes to the system chooser otherwise. The four public methods
 * differ only in the package they pass; shareToMore passes null and so always gets the chooser. A
 * null URI does nothing.
 */
package social;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Shares an image to one app when it is installed, otherwise through the system chooser.
 */
public abstract class SocialShare {
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String TWITTER = "com.twitter.android";

    public static void shareToFacebook(Activity activity, Uri uri) {
        share(activity, uri, FACEBOOK);
    }

    public static void shareToInstagram(Activity activity, Uri uri) {
        share(activity, uri, INSTAGRAM);
    }

    public static void shareToTwitter(Activity activity, Uri uri) {
        share(activity, uri, TWITTER);
    }

    public static void shareToMore(Activity activity, Uri uri) {
        share(activity, uri, null);
    }

    private static void share(Activity activity, Uri uri, String packageName) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the URI, so it can open a content URI it could
        // not otherwise read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A targeted start needs the package to be present, so an uninstalled package falls back
        // to the chooser.
        if (packageName != null && isInstalled(activity, packageName)) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
            // next line means the package is installed.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
