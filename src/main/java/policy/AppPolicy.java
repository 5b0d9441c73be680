/*
 * Gathers two app-level helpers: whether ads may load, which is delegated to AdGate, and a
 * one-to-five star rating dialog that sends high ratings to the app's store listing. The dialog
 * keeps the chosen rating in a one-element array that its click listeners capture, and
 * openStorePage tries a store app before falling back to the web listing.
 */
package policy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import adgate.AdGate;

import melmevex.photoeditor.effect.cutout.libcommon.R;

public abstract class AppPolicy {
    /**
     * True while ads may not load.
     */
    public static boolean isAdRestricted(Context context) {
        return !AdGate.canLoadAds();
    }

    /**
     * Asks for one to five stars. Rate with four or more opens the app's store page; any rating
     * closes the dialog.
     */
    public static void showRatingPrompt(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.RateDialogTheme);
        dialog.setContentView(R.layout.abc_dialog_rate);
        final int[] stars = {R.id.btn_star_1, R.id.btn_star_2, R.id.btn_star_3, R.id.btn_star_4, R.id.btn_star_5};
        // A one-element array lets the lambdas write the rating. It stays 0 until a star is
        // tapped, so submitting without choosing a star never opens the store.
        final int[] rating = {0};
        for (int i = 0; i < stars.length; i++) {
            final int value = i + 1;
            dialog.findViewById(stars[i]).setOnClickListener(v -> {
                rating[0] = value;
                // Redraws all five stars on each tap. Tapping star 3 gives value 3, so stars at j
                // 0 to 2 show checked and 3 to 4 show unchecked; tapping a lower star clears the
                // higher ones.
                for (int j = 0; j < stars.length; j++) {
                    ((ImageView) dialog.findViewById(stars[j])).setImageResource(
                            j < value ? R.drawable.abc_rate_star_checked : R.drawable.abc_rate_star_unchecked);
                }
            });
        }
        dialog.findViewById(R.id.txt_rate).setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed first, so it closes whatever the rating; only a rating of 4
            // or 5 goes on to the store.
            if (rating[0] >= 4) {
                openStorePage(activity);
            }
        });
        dialog.show();
    }

    private static void openStorePage(Activity activity) {
        String id = activity.getPackageName();
        try {
            // The market scheme needs a store app to handle it. When none is installed,
            // startActivity throws ActivityNotFoundException and the web listing is opened
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
