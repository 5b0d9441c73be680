package melmevex.photoeditor.effect.cutout.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.billingclient.api.TestStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.effect.PAEffectMainActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PALaunchVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PANewVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import util.PrefsUtils;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final long HOUR = 3600_000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestStore.reset(app);
    }

    /** The class name (else the action) of the next intent the activity started, or null. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static void answerPermission(Activity home, int answer) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        int[] answers = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(answers, answer);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Activity home = StartApp.launch();
        started(home);
        home.findViewById(R.id.btn_edit).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started(home));
        assertNull(started(home));
        answerPermission(home, PERMISSION_DENIED);
        assertEquals(PASquarePhotoPickerActivity.class.getName(), started(home));
        home.findViewById(R.id.btn_collage).performClick();
        started(home);
        answerPermission(home, PERMISSION_GRANTED);
        assertEquals(PACollagePhotoPickerActivity.class.getName(), started(home));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.btn_freestyle).performClick();
        assertEquals(PAFreestylePhotoPickerActivity.class.getName(), started(home));
        home.findViewById(R.id.btn_effect).performClick();
        assertEquals(PAEffectMainActivity.class.getName(), started(home));
        home.findViewById(R.id.btn_setting).performClick();
        assertEquals(PAHomeSettingActivity.class.getName(), started(home));
        home.findViewById(R.id.btn_vip).performClick();
        assertEquals(PANewVipActivity.class.getName(), started(home));
        assertEquals("homepro", VipManager.analyticsPrefix);
    }

    @Test
    public void vipUserGetsNoPromptAndTheVipButtonHides() {
        ActivityController<PAHomeActivity> controller = Robolectric.buildActivity(PAHomeActivity.class).setup();
        Activity home = controller.get();
        started(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_new_flag).getVisibility());
        TestStore.makeVip(app);
        home.findViewById(R.id.btn_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.vip_is_vip_tip), ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.btn_vip).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.txt_new_flag).getVisibility());

        home = Robolectric.buildActivity(PAHomeActivity.class).setup().get();
        assertNull(started(home));
        assertEquals(View.GONE, home.findViewById(R.id.txt_new_flag).getVisibility());
    }

    @Test
    public void launchPaywallFirstThenTheAlternateAtMostEveryTwoDays() throws Exception {
        assertEquals(PALaunchVipActivity.class.getName(), started(StartApp.launch()));
        assertEquals("alanch", VipManager.analyticsPrefix);
        PrefsUtils.putLong(app, "enter_app", "show_vip_time", System.currentTimeMillis() - 47 * HOUR);
        assertNull(started(StartApp.launch()));
        PrefsUtils.putLong(app, "enter_app", "show_vip_time", System.currentTimeMillis() - 49 * HOUR);
        assertEquals(PALaunchVipActivity.class.getName(), started(StartApp.launch()));
        assertEquals("alanch2", VipManager.analyticsPrefix);
        assertNull(started(StartApp.launch()));
    }

    @Test
    public void anIndianSimSeesTheLaunchPaywallOnceEver() throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("in");
        assertEquals(PALaunchVipActivity.class.getName(), started(StartApp.launch()));
        PrefsUtils.putLong(app, "india_enter_app", "india_show_vip_time", System.currentTimeMillis() - 30 * 24 * HOUR);
        assertNull(started(StartApp.launch()));
    }
}
