/*
 * Checks when the two interstitial placements load, show, count clicks and stay quiet. setUp uses
 * reflection to clear the home screen's SDK-started flag, the loader's result, and each manager's
 * held ad and loading flag, so every test starts as if the process were new. Ads appear as an
 * extra last child of the activity's content view, and the helpers tap them and close them there.
 * Because the ads classes are instrumented, advancing ShadowSystemClock moves the managers' idea
 * of time.
 */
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
import melmevex.photoeditor.effect.cutout.effect.PAEffectMainActivity;
import melmevex.photoeditor.effect.cutout.effect.PAEffectPreviewActivity;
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
        field(PAHomeActivity.class, "adInitStarted").set(null, false);
        field(AdLoader.class, "result").set(null, null);
        for (Object manager : new Object[]{main, back}) {
            field(manager.getClass(), "interstitialAd").set(manager, null);
            field(manager.getClass(), "loading").set(manager, false);
        }
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, and throws if the field has
     * been renamed.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** The ad the manager holds, or null. */
    private static Object ad(Object manager) throws Exception {
        return field(manager.getClass(), "interstitialAd").get(manager);
    }

    private static Object loading(Object manager) throws Exception {
        return field(manager.getClass(), "loading").get(manager);
    }

    /**
     * Runs the main looper and sleeps 10 ms per round, for up to 500 rounds, then asserts, so a
     * condition that never holds fails the test.
     */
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
        // Before the home screen starts the SDK, loading is refused and loadAd leaves the loading
        // flag false.
        assertFalse(AdGate.canLoadAds());
        main.loadAd(app);
        assertEquals(false, loading(main));
        Activity home = StartApp.launch();
        waitFor(() -> ad(main) != null);
        assertEquals("YOUR_ADMOB_APP_ID", AdLoader.getResult().getAppId());

        // This discards whatever the home screen started at launch, so the next started intent is
        // the one from the freestyle button.
        shadowOf(home).getNextStartedActivity();
        // With the photo permission already granted, the button opens the picker directly and no
        // request is shown.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.btn_freestyle).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(PAFreestylePhotoPickerActivity.class, intent).setup().get();
        waitFor(() -> picker.findViewById(view_loading).getVisibility() == View.GONE);
        int children = content(picker).getChildCount();
        ((RecyclerView) picker.findViewById(photo_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(btn_start).performClick();
        assertEquals(PAFreestyleActivity.class.getName(), HomeScreenTest.started(picker));
        // Starting the freestyle screen also puts the main ad over the picker.
        tapAndCloseAd(picker, children);
        assertEquals(1, PrefsUtils.getInt(app, "ad_click_count", "main_in_ad"));
        // The shown ad was used up, so a second showAd adds nothing.
        main.showAd(picker);
        assertEquals(children, content(picker).getChildCount());
    }

    @Test
    public void fiveClicksStopThePlacementsLoadsUntilItsDayIsOver() throws Exception {
        Activity home = StartApp.launch();
        int children = content(home).getChildCount();
        // Each round waits for a fresh ad, shows it, clicks it once and asks for the next one, for
        // five clicks in all.
        for (int i = 0; i < 5; i++) {
            waitFor(() -> ad(main) != null);
            main.showAd(home);
            tapAndCloseAd(home, children);
            main.loadAd(app);
        }
        // 23 hours after the fifth click the day is not over, so the main placement still refuses
        // to load.
        ShadowSystemClock.advanceBy(Duration.ofHours(23));
        main.loadAd(app);
        assertEquals(false, loading(main));
        // The cap applies to the main placement only, so the back-save placement still loads.
        BackSaveAds.preloadBackSaveAd(app);
        waitFor(() -> ad(back) != null);
        // Another 2 hours brings the total to 25, past a day, so the main placement loads again.
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        main.loadAd(app);
        waitFor(() -> ad(main) != null);
    }

    @Test
    public void anAdOlderThanAnHourIsReloadedAndAVipUserGetsNoAd() throws Exception {
        Activity home = StartApp.launch();
        waitFor(() -> ad(main) != null);
        Object first = ad(main);
        int children = content(home).getChildCount();
        // At 61 minutes the held ad is over an hour old, so showAd shows nothing and the next load
        // has to fetch a different object.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        main.showAd(home);
        assertEquals(children, content(home).getChildCount());
        main.loadAd(app);
        waitFor(() -> ad(main) != null && ad(main) != first);

        // Once the user is VIP, showAd adds no view and the back-save preload never sets its
        // loading flag.
        TestStore.makeVip(app);
        main.showAd(home);
        assertEquals(children, content(home).getChildCount());
        BackSaveAds.preloadBackSaveAd(app);
        assertEquals(false, loading(back));
    }

    @Test
    public void theAiPreviewsBackShowsTheBackSaveAd() throws Exception {
        Activity home = StartApp.launch();
        waitFor(AdGate::canLoadAds);
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_effect).performClick();
        Activity catalogue = Robolectric.buildActivity(PAEffectMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup rows = catalogue.findViewById(R.id.cartoon_style_group_container);
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.list_cartoon_style)).getChildAt(0).performClick();
        Intent open = shadowOf(catalogue).getNextStartedActivity();
        Activity preview = Robolectric.buildActivity(PAEffectPreviewActivity.class, open).setup().get();
        // The preview screen preloads the back-save ad, and pressing back shows it over the
        // preview.
        waitFor(() -> ad(back) != null);
        int children = content(preview).getChildCount();
        preview.onBackPressed();
        tapAndCloseAd(preview, children);
        assertEquals(1, PrefsUtils.getInt(app, "ad_click_count", "bksve_in_ad"));
    }
}
