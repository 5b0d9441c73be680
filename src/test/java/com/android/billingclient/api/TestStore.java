package com.android.billingclient.api;

import android.content.Context;
import android.os.Looper;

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
        shadowOf(Looper.getMainLooper()).idle();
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
}
