/*
 * Robolectric tests of the settings screen, reached the way a user does, through the home screen's
 * settings button. setUp resets the test billing store, launches the app, clicks the button and
 * builds PAHomeSettingActivity from the intent the home screen started. Each test clicks a button
 * through the click helpers, then checks either the intent that was started or the change on the
 * screen. The tests cover the share, privacy, feedback and subscription buttons, the rating
 * dialog, and the restore button.
 */
package melmevex.photoeditor.effect.cutout.ui;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.android.billingclient.api.TestStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.StartApp;
import util.ImageSaver;

import static melmevex.photoeditor.effect.cutout.libcommon.R.id.btn_star_2;
import static melmevex.photoeditor.effect.cutout.libcommon.R.id.btn_star_4;
import static melmevex.photoeditor.effect.cutout.libcommon.R.id.txt_rate;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private Activity settings;

    /** Opens the settings from the home screen, as the user does. */
    @Before
    public void setUp() throws Exception {
        TestStore.reset(RuntimeEnvironment.getApplication());
        Activity home = StartApp.launch();
        // Takes out whatever the home screen started at launch, so the next call returns the
        // intent from the settings button.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_setting).performClick();
        settings = Robolectric.buildActivity(PAHomeSettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private Intent click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the work the click posted to the main looper, such as the billing stub's replies,
        // before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the click started nothing, which the rating test relies on.
        return shadowOf(settings).getNextStartedActivity();
    }

    private Intent click(int id) {
        return click(settings.getWindow().getDecorView(), id);
    }

    @Test
    public void buttonsSendTheirIntents() {
        assertEquals(ImageSaver.savePath, ((TextView) settings.findViewById(R.id.txt_save_path)).getText().toString());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.txt_version)).getText().toString());
        // The share button starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = click(R.id.btn_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.share_app_describe)));
        assertEquals("https://privacy-policy.example/home", click(R.id.btn_privacy).getDataString());
        Intent mail = click(R.id.btn_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        Intent manage = click(R.id.btn_cancel_subscription);
        assertTrue(manage.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
        // The management page is opened for this app's own package, passed as the package query
        // parameter.
        assertEquals(settings.getPackageName(), manage.getData().getQueryParameter("package"));
        click(R.id.btn_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOnlyForAHighRating() {
        // Rating opens a dialog rather than an activity, so no intent is started yet.
        assertNull(click(R.id.btn_rate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), btn_star_2);
        // With two stars, confirming closes the dialog and starts nothing.
        assertNull(click(dialog.getWindow().getDecorView(), txt_rate));
        assertFalse(dialog.isShowing());

        click(R.id.btn_rate);
        dialog = ShadowDialog.getLatestDialog();
        // Four stars does open the store page, so the cut-off lies somewhere above two and at most
        // four.
        click(dialog.getWindow().getDecorView(), btn_star_4);
        Intent store = click(dialog.getWindow().getDecorView(), txt_rate);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }

    @Test
    public void restoreHidesTheButtonOnceTheUserIsVip() {
        // Nothing is owned after the reset in setUp, so restoring finds no purchase and the button
        // stays.
        click(R.id.btn_restore);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_restore).getVisibility());
        // After the weekly subscription is owned, the next restore makes the user VIP and removes
        // the button from the layout.
        TestStore.own("melmevex_week_sub");
        click(R.id.btn_restore);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_restore).getVisibility());
    }
}
