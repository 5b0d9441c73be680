package melmevex.photoeditor.effect.cutout.ui;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import adgate.AdGate;
import adinit.AdLoader;
import ads.*;
import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.StartApp;
import util.PrefsUtils;

import static melmevex.photoeditor.effect.cutout.libcommon.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ads classes run on Robolectric's clock, so that a test can let hours pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ads")
public class AdsTest {
    private final MainPageAdManager main = MainPageAdManager.getInstance();
    private final BackSaveAdManager back = BackSaveAdManager.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    /** As in a new process: the SDK not started, no ad held, the home not opened yet. */
    @Before
    public void setUp() throws Exception {
        TestStore.reset(app);
        set(PAHomeActivity.class, null, "adInitStarted", false);
        set(AdLoader.class, null, "result", null);
        for (Object manager : new Object[]{main, back}) {
            set(manager.getClass(), manager, "interstitialAd", null);
            set(manager.getClass(), manager, "loading", false);
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Object get(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Taps the ad shown over the activity's content, then closes it. */
    private static void tapAndCloseAd(Activity activity, int children) {
        assertEquals(children + 1, content(activity).getChildCount());
        ViewGroup ad = (ViewGroup) content(activity).getChildAt(children);
        ad.performClick();
        ad.getChildAt(1).performClick();
        assertEquals(children, content(activity).getChildCount());
    }

    @Test
    public void homeStartsTheSdkAndTheFreestylePickerShowsTheMainAd() throws Exception {
        assertFalse(AdGate.canLoadAds());
        main.loadAd(app);
        assertEquals(false, get(main, "loading"));
        Activity home = StartApp.launch();
        waitFor(() -> get(main, "interstitialAd") != null);
        assertEquals("YOUR_ADMOB_APP_ID", AdLoader.getResult().getAppId());

        shadowOf(home).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.btn_freestyle).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PAFreestylePhotoPickerActivity.class, intent).setup().get();
        waitFor(() -> picker.findViewById(view_loading).getVisibility() == View.GONE);
        int children = content(picker).getChildCount();
        ((RecyclerView) picker.findViewById(photo_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(btn_start).performClick();
        assertEquals(PAFreestyleActivity.class.getName(), HomeScreenTest.started(picker));
        tapAndCloseAd(picker, children);
        assertEquals(1, PrefsUtils.getInt(app, "ad_click_count", "main_in_ad"));
        main.showAd(picker);
        assertEquals(children, content(picker).getChildCount());
    }

    @Test
    public void fiveClicksStopThePlacementsLoadsUntilItsDayIsOver() throws Exception {
        Activity home = StartApp.launch();
        int children = content(home).getChildCount();
        for (int i = 0; i < 5; i++) {
            waitFor(() -> get(main, "interstitialAd") != null);
            main.showAd(home);
            tapAndCloseAd(home, children);
            main.loadAd(app);
        }
        ShadowSystemClock.advanceBy(Duration.ofHours(23));
        main.loadAd(app);
        assertEquals(false, get(main, "loading"));
        BackSaveAds.preloadBackSaveAd(app);
        waitFor(() -> get(back, "interstitialAd") != null);
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        main.loadAd(app);
        waitFor(() -> get(main, "interstitialAd") != null);
    }

    @Test
    public void anAdOlderThanAnHourIsReloadedAndAVipUserGetsNoAd() throws Exception {
        Activity home = StartApp.launch();
        waitFor(() -> get(main, "interstitialAd") != null);
        Object first = get(main, "interstitialAd");
        int children = content(home).getChildCount();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        main.showAd(home);
        assertEquals(children, content(home).getChildCount());
        main.loadAd(app);
        waitFor(() -> get(main, "interstitialAd") != null && get(main, "interstitialAd") != first);

        TestStore.makeVip(app);
        main.showAd(home);
        assertEquals(children, content(home).getChildCount());
        BackSaveAds.preloadBackSaveAd(app);
        assertEquals(false, get(back, "loading"));
    }
}
