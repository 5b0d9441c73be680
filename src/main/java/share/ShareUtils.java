/*
 * Builds a plain-text send intent holding the share description followed by the app's store web
 * link, made from the package name. It shows the intent in a chooser titled with the app name.
 */
package share;

import android.app.Activity;
import android.content.Intent;

import melmevex.photoeditor.effect.cutout.R;

public abstract class ShareUtils {
    /**
     * Offers the app's share text to any app that takes plain text.
     */
    public static void shareText(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_describe)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
