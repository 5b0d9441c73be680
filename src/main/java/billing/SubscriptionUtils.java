package billing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public abstract class SubscriptionUtils {
    /**
     * Opens the store's page where the user manages or cancels the app's subscription.
     */
    public static void openManageSubscriptions(Activity activity) {
        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=melmevex_week_sub&package="
                + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
