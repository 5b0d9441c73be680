package melmevex.photoeditor.effect.cutout.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.TestStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.StartApp;
import util.ImageSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private Application app;
    private Activity settings;

    /** Opens the settings from the home screen, as the user does. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestStore.reset(app);
        Activity home = StartApp.launch();
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_setting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        settings = Robolectric.buildActivity(PAHomeSettingActivity.class, intent).setup().get();
    }

    private Intent click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void buttonsSendTheirIntents() {
        assertEquals(ImageSaver.savePath, ((TextView) settings.findViewById(R.id.txt_save_path)).getText().toString());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.txt_version)).getText().toString());

        Intent share = click(R.id.btn_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.share_app_describe)));

        Intent privacy = click(R.id.btn_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/home", privacy.getDataString());

        Intent mail = click(R.id.btn_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        Intent manage = click(R.id.btn_cancel_subscription);
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        assertTrue(manage.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
        assertEquals(app.getPackageName(), manage.getData().getQueryParameter("package"));

        click(R.id.btn_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageOnlyForAHighRating() {
        assertNull(click(R.id.btn_rate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.btn_star_2).performClick();
        assertNull(click(melmevex.photoeditor.effect.cutout.libcommon.R.id.txt_rate, dialog));
        assertFalse(dialog.isShowing());

        click(R.id.btn_rate);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(melmevex.photoeditor.effect.cutout.libcommon.R.id.btn_star_4).performClick();
        Intent store = click(melmevex.photoeditor.effect.cutout.libcommon.R.id.txt_rate, dialog);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    private Intent click(int id, Dialog dialog) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void restoreHidesTheButtonOnceTheUserIsVip() {
        click(R.id.btn_restore);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_restore).getVisibility());
        TestStore.own("melmevex_week_sub");
        click(R.id.btn_restore);
        assertEquals(View.GONE, settings.findViewById(R.id.btn_restore).getVisibility());
    }
}
