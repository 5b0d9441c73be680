/*
 * Opens the user's mail app on a new message to the feedback address, with the app version in the
 * subject.
 */
package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public abstract class FeedbackUtils {
    public static final String EMAIL = "feedback@melmevex.example";

    public static void sendEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + EMAIL));
        // A null version name gives the subject "Feedback null".
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback " + DeviceUtils.getVersionName(activity));
        try {
            // With no app for mailto, the exception is swallowed and nothing happens.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
