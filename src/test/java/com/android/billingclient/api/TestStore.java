package com.android.billingclient.api;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test-only access to the billing stand-in's store: the one way to make it paid.
 */
public final class TestStore {
    private TestStore() {
    }

    /**
     * Whether the next purchase flows end paid.
     */
    public static void setPaid(boolean paid) {
        BillingClient.Store.paid = paid;
    }

    /**
     * Puts a purchase of the product into the store, as if bought before.
     */
    public static void own(String productId) {
        BillingClient.Store.buy(productId);
    }

    /**
     * An unpaid store without purchases, and VipManager started on it: the user is not VIP.
     */
    public static void reset(Context context) {
        BillingClient.Store.paid = false;
        BillingClient.Store.purchases.clear();
        VipManager.init(context);
        settle();
    }

    /**
     * A store that holds a weekly subscription, and VipManager started on it: the user is VIP.
     */
    public static void makeVip(Context context) {
        reset(context);
        own(BillingClient.Store.WEEK_SUB);
        VipManager.init(context);
        // The purchases are looked up on a worker thread, whose answer comes back on the main one.
        for (int i = 0; i < 1000 && !VipManager.isVip(); i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the main looper until the work handed to util.BackgroundTaskRunner (VipManager.init
     * queries the store from there) has been quiet for 100 ms and its answers have been handled.
     */
    public static void settle() {
        try {
            Field field = util.BackgroundTaskRunner.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
            for (int i = 0, quiet = 0; i < 500 && quiet < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                boolean busy = pool.getActiveCount() > 0 || pool.getCompletedTaskCount() < pool.getTaskCount()
                        || !shadowOf(Looper.getMainLooper()).isIdle();
                quiet = busy ? 0 : quiet + 1;
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
