/*
 * Checks what the home screen starts. These are the screen each button opens, with and without the
 * photo permission, and whether the launch paywall appears after a given time since it was last
 * shown, for ordinary, VIP and Indian-SIM users. started reads and consumes the next recorded
 * intent, and click adds a simulated answer to the system permission request. Times are moved by
 * writing past timestamps into preferences before each launch.
 */
package melmevex.photoeditor.effect.cutout.ui;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.os.*;
import android.telephony.TelephonyManager;
import android.view.*;

import com.android.billingclient.api.TestStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Arrays;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.effect.PAEffectMainActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PALaunchVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PANewVipActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import util.PrefsUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * One hour in milliseconds: 60 x 60 x 1000.
     */
    private static final long HOUR = 3600_000L;
    private static final String LAUNCH_VIP = PALaunchVipActivity.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestStore.reset(app);
    }

    /** The class name, else the action, of the next intent the activity started; null if none. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** Taps the button and, when the photo permission is asked, answers as the user would. */
    private static String click(Activity home, int button, Integer permissionAnswer) {
        home.findViewById(button).performClick();
        if (permissionAnswer != null) {
            // When the photo permission is requested, Robolectric records the request as a started
            // activity. The same answer is given for every permission named, and then the screen
            // started next is returned.
            Intent ask = shadowOf(home).getNextStartedActivity();
            String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] answers = new int[names.length];
            Arrays.fill(answers, permissionAnswer);
            shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers));
        }
        return started(home);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Activity home = StartApp.launch();
        // Consumes the launch paywall intent, so each click below reads only what its own button
        // started.
        started(home);
        // The square picker opens even when the permission is denied.
        assertEquals(PASquarePhotoPickerActivity.class.getName(), click(home, R.id.btn_edit, PackageManager.PERMISSION_DENIED));
        assertEquals(PACollagePhotoPickerActivity.class.getName(), click(home, R.id.btn_collage, PackageManager.PERMISSION_GRANTED));
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(PAFreestylePhotoPickerActivity.class.getName(), click(home, R.id.btn_freestyle, null));
        assertEquals(PAEffectMainActivity.class.getName(), click(home, R.id.btn_effect, null));
        assertEquals(PAHomeSettingActivity.class.getName(), click(home, R.id.btn_setting, null));
        assertEquals(PANewVipActivity.class.getName(), click(home, R.id.btn_vip, null));
        assertEquals("homepro", VipManager.analyticsPrefix);
    }

    @Test
    public void aVipUserGetsNoPromptNorVipButtonButATip() throws Exception {
        TestStore.makeVip(app);
        Activity home = StartApp.launch();
        assertNull(started(home));
        assertEquals(View.GONE, home.findViewById(R.id.txt_new_flag).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_vip).getVisibility());
        // performClick still runs the listener on a view that is GONE; idling the looper then lets
        // the tip toast be posted.
        home.findViewById(R.id.btn_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(melmevex.photoeditor.effect.cutout.libcommon.R.string.vip_is_vip_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchPaywallFirstThenTheAlternateAtMostEveryTwoDays() throws Exception {
        assertEquals(LAUNCH_VIP, started(StartApp.launch()));
        assertEquals("alanch", VipManager.analyticsPrefix);
        // 47 hours is under the two-day gap of 48, so no paywall; 49 hours is over it, so the
        // alternate paywall shows with its own prefix.
        PrefsUtils.putLong(app, "enter_app", "show_vip_time", System.currentTimeMillis() - 47 * HOUR);
        assertNull(started(StartApp.launch()));
        PrefsUtils.putLong(app, "enter_app", "show_vip_time", System.currentTimeMillis() - 49 * HOUR);
        assertEquals(LAUNCH_VIP, started(StartApp.launch()));
        assertEquals("alanch2", VipManager.analyticsPrefix);
        assertNull(started(StartApp.launch()));
    }

    @Test
    public void anIndianSimSeesTheLaunchPaywallOnceEver() throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("in");
        assertEquals(LAUNCH_VIP, started(StartApp.launch()));
        // Even 30 days later, a user with an Indian SIM does not see the launch paywall again.
        PrefsUtils.putLong(app, "india_enter_app", "india_show_vip_time", System.currentTimeMillis() - 30 * 24 * HOUR);
        assertNull(started(StartApp.launch()));
    }
}
