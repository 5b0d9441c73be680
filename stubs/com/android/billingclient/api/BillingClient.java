/* Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves: only what the app calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A store that answers as for a user who has not paid: it connects, lists the products asked for,
 * holds no purchases, and each purchase flow ends without a purchase, the user told so in place of
 * the store's purchase screen. Replies come on the main thread, as the real library's do.
 */
public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int DEVELOPER_ERROR = 5;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always reports an OK setup on the next turn of the main looper and never calls
     * onBillingServiceDisconnected, whereas Play Billing can report an error or a lost service.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    /**
     * Answers from the in-memory Store, not from the user's Play account, and matches each
     * purchase's type by its first product id.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : Store.purchases) {
            if (params.productType.equals(Store.typeOf(purchase.getProducts().get(0)))) {
                found.add(purchase);
            }
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(ok(), found));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = Store.details(product.productId, product.productType);
            if (details != null) {
                found.add(details);
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(ok(), new QueryProductDetailsResult(found)));
    }

    /**
     * Opens the purchase flow; its outcome reaches the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        main.post(() -> {
            if (Store.owns(productId)) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned"), null);
            } else if (Store.paid) {
                Purchase purchase = Store.buy(productId);
                listener.onPurchasesUpdated(ok(), Collections.singletonList(purchase));
            } else {
                Toast.makeText(activity, "No payment made: this store takes none.", Toast.LENGTH_LONG).show();
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "The user did not pay"), null);
            }
        });
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : Store.purchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(ok()));
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even without a listener and without enablePendingPurchases, whereas Play
         * Billing's build() refuses both with an exception.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * The store's products and the purchases it holds. Only code in this package reaches it.
     */
    static final class Store {
        static final String WEEK_SUB = "melmevex_week_sub";
        static final String ONE_TIME = "melmevex_one_time";

        /** Whether a purchase flow ends paid. */
        static boolean paid;
        static final List<Purchase> purchases = new ArrayList<>();

        static String typeOf(String productId) {
            return ONE_TIME.equals(productId) ? ProductType.INAPP : ProductType.SUBS;
        }

        static boolean owns(String productId) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains(productId)) {
                    return true;
                }
            }
            return false;
        }

        static Purchase buy(String productId) {
            Purchase purchase = new Purchase(Collections.singletonList(productId), "token-" + productId + "-" + purchases.size(),
                    Purchase.PurchaseState.PURCHASED);
            purchases.add(purchase);
            return purchase;
        }

        static ProductDetails details(String productId, String type) {
            if (WEEK_SUB.equals(productId) && ProductType.SUBS.equals(type)) {
                return new ProductDetails(productId, type, null, Arrays.asList(
                        subOffer("freetrial", true), subOffer("newfreetrial", true), subOffer(null, false)));
            }
            if (ONE_TIME.equals(productId) && ProductType.INAPP.equals(type)) {
                return new ProductDetails(productId, type, Collections.singletonList(
                        new ProductDetails.OneTimePurchaseOfferDetails("$29.99", null, "offer-" + productId)), null);
            }
            return null;
        }

        private static ProductDetails.SubscriptionOfferDetails subOffer(String offerId, boolean trial) {
            List<ProductDetails.PricingPhase> phases = new ArrayList<>();
            if (trial) {
                phases.add(new ProductDetails.PricingPhase("Free"));
            }
            phases.add(new ProductDetails.PricingPhase("$4.99"));
            return new ProductDetails.SubscriptionOfferDetails(offerId, "offer-" + WEEK_SUB + "-" + offerId,
                    new ProductDetails.PricingPhases(phases));
        }
    }
}
