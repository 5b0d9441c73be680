/*
 * Drives the paywall screens and VipManager against TestStore, the billing store these tests
 * control through reset, setPaid, own and settle. Every test starts with the store reset and the
 * Choreographer paused. run() then moves the main looper clock frame by frame so that store
 * answers get delivered. Screens are opened by taking the intent an activity started, checking
 * where it points and building that activity from it. assertVip checks that the in-memory VIP flag
 * and the saved preference agree with the expected state.
 */
package melmevex.photoeditor.effect.cutout.libcommon.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.android.billingclient.api.TestStore;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import melmevex.photoeditor.effect.cutout.StartApp;
import melmevex.photoeditor.effect.cutout.libcommon.R;
import util.PrefsUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VipTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void unpaidStore() {
        // The paywalls animate without end: a free-running Choreographer would keep idle() busy
        ShadowChoreographer.setPaused(true);
        // Resets the store on every test, so ownership and payment set by one test never carry
        // into the next.
        TestStore.reset(context);
    }

    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // Consumes the next intent started by from, so a later call sees only intents started
        // after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() creates, starts and resumes the screen; run() then lets the store's price
        // answers fill its texts.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        run();
        return activity;
    }

    /**
     * The paywalls animate without end, so frames run only as the clock moves, and each frame lets
     * through the answers posted since the last one.
     */
    private static void run() {
        // Twenty steps of 17 ms, about 340 ms of clock, each one roughly a frame.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(17));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertVip(boolean vip) {
        // Both must match: the flag in memory and the "is_vip" value kept in the "vip"
        // preferences.
        assertEquals(vip, VipManager.isVip());
        assertEquals(vip, PrefsUtils.getBoolean(context, "vip", "is_vip"));
    }

    @Test
    public void firstStartOpensTheLaunchPaywallWithTheStorePrices() throws Exception {
        PALaunchVipActivity vip = opened(StartApp.launch(), PALaunchVipActivity.class);
        assertEquals("Only $29.99", text(vip, R.id.txt_one_time_purchase_price));
        assertTrue(text(vip, R.id.txt_sub_price).contains("$4.99/week"));
        // The free-for-new-user option must already be selected when the screen opens.
        assertTrue(vip.findViewById(R.id.btn_free_for_new_user).isSelected());
        vip.findViewById(R.id.btn_vip_close).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void vipButtonOpensTheFeaturePaywallWhoseContinueEndsUnpaid() throws Exception {
        Activity home = StartApp.launch();
        // Discards the launch paywall that a first start opens, so opened() below sees the screen
        // started by the VIP button.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_vip).performClick();
        PANewVipActivity vip = opened(home, PANewVipActivity.class);
        assertTrue(text(vip, R.id.txt_new_user_des).contains("$4.99/week"));
        assertTrue(((UltraViewPager) vip.findViewById(R.id.vip_banner)).getViewPager().getChildCount() > 0);

        // Continue with an unpaid store must leave the user unpaid, keep the screen open and keep
        // its continue content shown.
        vip.findViewById(R.id.btn_continue).performClick();
        run();
        assertEquals("No payment made: this store takes none.", ShadowToast.getTextOfLatestToast());
        assertVip(false);
        assertFalse(vip.isFinishing());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.continue_content).getVisibility());
    }

    @Test
    public void aPaidPurchaseMakesTheUserVipAndOpensTheGates() throws Exception {
        PALaunchVipActivity vip = opened(StartApp.launch(), PALaunchVipActivity.class);
        // With payment switched on, choosing the one-time product and then continue completes the
        // purchase.
        TestStore.setPaid(true);
        vip.findViewById(R.id.btn_one_time_purchase).performClick();
        vip.findViewById(R.id.btn_continue).performClick();
        run();
        assertVip(true);
        assertTrue(vip.isFinishing());
        // A fresh launch for a VIP user hides the VIP button and starts no paywall at all.
        Activity home = StartApp.launch();
        assertEquals(View.GONE, home.findViewById(melmevex.photoeditor.effect.cutout.R.id.btn_vip).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anAlreadyOwnedSubscriptionMakesTheUserVip() {
        // The user already owns the weekly subscription, so continue succeeds without taking a new
        // payment.
        TestStore.own("melmevex_week_sub");
        PANewVipActivity vip = Robolectric.buildActivity(PANewVipActivity.class).setup().get();
        vip.findViewById(R.id.btn_continue).performClick();
        run();
        assertEquals(context.getString(R.string.vip_purchase_success_tip), ShadowToast.getTextOfLatestToast());
        assertVip(true);
        assertTrue(vip.isFinishing());
    }

    @Test
    public void restoreSaysNotVipInAnUnpaidStoreAndRestoresAPurchase() {
        // A one-element array, because the lambda may only capture effectively final locals.
        boolean[] restored = {false};
        // In an unpaid store, restore reports not VIP and never runs the callback.
        VipManager.restorePurchases(context, () -> restored[0] = true);
        run();
        assertEquals(context.getString(R.string.vip_restore_success_is_not_vip_tip), ShadowToast.getTextOfLatestToast());
        assertVip(false);
        assertFalse(restored[0]);

        // Once the one-time product is owned, restore reports VIP, saves it and runs the callback.
        TestStore.own("melmevex_one_time");
        VipManager.restorePurchases(context, () -> restored[0] = true);
        run();
        assertEquals(context.getString(R.string.vip_restore_success_is_vip_tip), ShadowToast.getTextOfLatestToast());
        assertVip(true);
        assertTrue(restored[0]);
    }

    @Test
    public void startDropsASavedVipStateTheStoreNoLongerHolds() {
        PrefsUtils.putBoolean(context, "vip", "is_vip", true);
        // init trusts the saved flag at first, so the user reads as VIP before the store has
        // answered.
        VipManager.init(context);
        assertTrue(VipManager.isVip());
        // Once the store's pending answer arrives without that purchase, both the flag and the
        // saved preference go back to false.
        TestStore.settle();
        assertVip(false);
    }
}
