/*
 * Keeps a process-wide VIP flag in step with Google Play Billing and runs the purchase, restore
 * and price-loading flows for one fixed one-time product and for subscriptions the caller names.
 * init must run first: it builds the shared BillingClient, loads the stored flag, then checks
 * subscriptions and, if none is owned, one-time purchases to set or clear that flag. The purchase
 * methods connect, query product details, pick an offer and launch the billing flow. The result
 * arrives later in onPurchasesUpdated, which reaches the caller through pendingCallback. Prices
 * are cached in preferences by loadPrices and read back by the getters, which have fixed
 * fallbacks.
 */
package melmevex.photoeditor.effect.cutout.libcommon.vip;

import util.PrefsUtils;
import util.BackgroundTaskRunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import util.AppLog;
import melmevex.photoeditor.effect.cutout.libcommon.R;

import java.util.List;

/**
 * All state and methods are static, so every caller shares one billing client, one VIP flag and
 * one pending callback.
 */
public abstract class VipManager
{
    /**
     * Cached VIP state returned by isVip(). It is volatile so that writes from billing callbacks
     * are seen by other threads. Each write is paired with saveVipStatus, so the stored flag
     * follows it.
     */
    private static volatile boolean isVip;
    /**
     * Built by setupBillingClient each time init runs. Every billing method below dereferences it,
     * so calling any of them before init throws a NullPointerException.
     */
    private static BillingClient billingClient;
    /**
     * Callback of the purchase whose billing flow was launched last. It is set just before
     * launchBillingFlow, because the flow's outcome arrives only through the client listener. It
     * is cleared on every exit from onPurchasesUpdated, or by clearPendingCallback.
     */
    private static volatile PurchaseCallback pendingCallback;
    /**
     * Every Toast is posted through this handler so it shows on the main thread, whatever thread
     * the billing callback runs on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Prefix for most analytics event names. The start methods overwrite it before opening a VIP
     * screen, and startNewVip puts this default back when it is given null.
     */
    public static String analyticsPrefix = "anull";
    /**
     * Prefix of the "_buys" event logged by PurchaseAcknowledgeListener; it is set together with
     * analyticsPrefix.
     */
    public static String sourcePrefix = "eft_null";

    /**
     * loadPrices calls these after it has stored a price in preferences, so the UI can read the
     * price back through getOneTimePrice or getSubPrice.
     */
    public interface PriceCallback
    {
        /** One time price loaded */
        void onOneTimePriceLoaded();
        /** Sub price loaded */
        void onSubPriceLoaded(String subProductId);
    }

    /**
     * For one purchase call the order is: onPurchaseStart after connecting, then onSkuResult after
     * the product query whatever its result, then onPurchaseSuccess from onPurchasesUpdated. A
     * user who is already VIP gets only onPurchaseSuccess, and a failed connection triggers none
     * of them.
     */
    public interface PurchaseCallback
    {
        /** Sku Result */
        void onSkuResult();
        /** Start purchase */
        void onPurchaseStart();
        /** Purchase success. Call back on vip */
        void onPurchaseSuccess();
    }

    /**
     * Called only when a restore ends with VIP granted. Failed or empty restores show a toast and
     * do not call it.
     */
    public interface RestoreCallback
    {
        /** Restore finished */
        void onRestoreFinished();
    }

    /**
     * Must run before any other billing method here. A failed setup or a disconnect leaves the
     * stored flag as it is, with no retry from this listener.
     */
    public static void init(Context context)
    {
        // The client has to exist before startConnection below. Its listener, built with this
        // context, receives every later purchase update.
        setupBillingClient(context);
        // Starting from the stored flag lets isVip() answer at once, before the billing queries
        // finish.
        isVip = PrefsUtils.getBoolean(context, "vip", "is_vip");

        AppLog.log("PAVipManager", "Start Init Vip " + isVip);
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                AppLog.log("PAVipManager", "Init vip>>>BillingSetupFinished response code >>>" + responseCodeName(billingResult));
                // Only code 0, named "OK" by responseCodeName, goes on to the purchase query.
                if (billingResult.getResponseCode() != 0)
                {
                    return;
                }
                AppLog.log("PAVipManager", "Init Vip query purchase");
                // The query is handed to BackgroundTaskRunner. An exception thrown while starting
                // it is only printed, and the stored flag stays in force.
                BackgroundTaskRunner.execute(() -> {
                    try {
                        querySubPurchases(context);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {}
        });
    }

    public static boolean isVip()
    {
        return isVip;
    }

    /**
     * Subscriptions are checked first. An owned subscription settles VIP and skips the one-time
     * query; otherwise the inapp query follows and handleOneTimePurchasesResult decides.
     */
    private static void querySubPurchases(Context context)
    {
        // Query Purchases
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                (queryPurchaseResult, purchases) -> {
                    AppLog.log("PAVipManager", "Init vip>>>Query sub purchase response code >>>" + responseCodeName(queryPurchaseResult));
                    // A failed subscription query returns without touching isVip, so a query error
                    // never revokes VIP.
                    if (queryPurchaseResult.getResponseCode() != 0)
                    {
                        return;
                    }
                    boolean purchaseSub = false;
                    if (purchases != null && purchases.size() > 0)
                    {
                        for (Purchase purchase : (List<Purchase>) purchases)
                        {
                            // State 1 counts as owned here. A purchase in any other state neither
                            // grants VIP nor is acknowledged.
                            if (purchase.getPurchaseState() == 1)
                            {
                                purchaseSub = true;
                                // Owned subscriptions found at this check are acknowledged here as
                                // well; the result goes to onSubAcknowledgeResult.
                                if (!purchase.isAcknowledged())
                                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), VipManager::onSubAcknowledgeResult);
                            }
                        }
                    }
                    if (purchaseSub)
                    {
                        // Preferences are written only when the flag actually changes.
                        if (!isVip)
                        {
                            isVip = true;
                            saveVipStatus(context, true);
                        }
                        AppLog.log("PAVipManager", "Init vip>>>Query sub purchase>>>Has purchase sub");
                        return;
                    }
                    AppLog.log("PAVipManager", "Init vip>>>Query sub purchase>>>Not purchase sub");
                    // Lacking a subscription is not enough to revoke VIP, so one-time purchases
                    // are checked next.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), (oneTimeResult, oneTimePurchases) -> handleOneTimePurchasesResult(context, oneTimeResult, oneTimePurchases));
                });
    }

    private static void onSubAcknowledgeResult(BillingResult billingResult)
    {
    }

    /**
     * Last step of the init check. It is reached only after a successful subscription query found
     * nothing in state 1.
     */
    private static void handleOneTimePurchasesResult(Context context, BillingResult billingResult, List<Purchase> purchases)
    {
        AppLog.log("PAVipManager", "Init vip>>>Query one time purchase response code >>>" + responseCodeName(billingResult));
        // A failed one-time query also leaves isVip as it was.
        if (billingResult.getResponseCode() != 0)
            return;
        boolean purchaseOneTime = false;
        if (purchases != null && purchases.size() > 0)
        {
            for (Purchase purchase : purchases)
            {
                if (purchase.getPurchaseState() == 1)
                {
                    purchaseOneTime = true;
                    // Unacknowledged owned one-time purchases are acknowledged here; the result
                    // goes to onOneTimeAcknowledgeResult.
                    if (!purchase.isAcknowledged())
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), VipManager::onOneTimeAcknowledgeResult);
                }
            }
        }
        if (purchaseOneTime)
        {
            if (!isVip)
            {
                isVip = true;
                saveVipStatus(context, true);
            }
            AppLog.log("PAVipManager", "Init vip>>>Query one time purchase>>>Has purchase one time");
            return;
        }
        AppLog.log("PAVipManager", "Init vip>>>Query one time purchase>>>Not purchase one time");
        // Apart from init loading the stored flag, this is the only place isVip becomes false. It
        // happens only when both queries succeeded and neither returned a purchase in state 1.
        // Example: stored flag true, empty subs list, an inapp list with one purchase in another
        // state, so the flag and the preferences both become false.
        if (isVip)
        {
            isVip = false;
            saveVipStatus(context, false);
            AppLog.log("PAVipManager", "Init vip>>>Query purchase not vip");
        }
    }

    private static void onOneTimeAcknowledgeResult(BillingResult billingResult)
    {

    }

    /**
     * Turns a response code into a short tag for logs and analytics event names. Null gives
     * "Result_Null" and any code not listed gives "UNKNOWN_CODE". Example: code 1 in
     * onPurchasesUpdated with prefix "anull" produces the event "anull_erUSER_CANCEL".
     */
    static String responseCodeName(BillingResult billingResult)
    {
        if (billingResult == null) return "Result_Null";
        String debugMsg;
        switch (billingResult.getResponseCode())
        {
            case 3:
                debugMsg = "BLING_UNAVAIL";
                break;
            case 5:
                debugMsg = "DEVELOP_ERR";
                break;
            case -2:
                debugMsg = "FTURE_NOT_SUPPOR";
                break;
            case 6:
                debugMsg = "ERROR";
                break;
            case 7:
                debugMsg = "ITEM_ALREAL_OWN";
                break;
            case 8:
                debugMsg = "ITEM_NOT_OWN";
                break;
            case 4:
                debugMsg = "ITEM_UNAVAIL";
                break;
            case 0:
                debugMsg = "OK";
                break;
            case -1:
                debugMsg = "SVICE_DISCONECT";
                break;
            case -3:
                debugMsg = "SVICE_TIMEOUT";
                break;
            case 2:
                debugMsg = "SVICE_UNAVAIL";
                break;
            case 1:
                debugMsg = "USER_CANCEL";
                break;
            default:
                debugMsg = "UNKNOWN_CODE";
                break;
        }
        return debugMsg;
    }

    /**
     * Buys the fixed one-time product "melmevex_one_time". The flow ends at launchBillingFlow, and
     * the purchase outcome is handled later by onPurchasesUpdated through pendingCallback.
     */
    public static void purchaseOneTime(Activity activity, VipManager.PurchaseCallback callback)
    {
        AppLog.log("PAVipManager", "Perform one time purchase");
        // Logged before the VIP check, so taps by users who are already VIP are counted too.
        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "_purchone", null);
        // Users who are already VIP never reach billing: they get the toast and an immediate
        // onPurchaseSuccess.
        if (isVip)
        {
            mainHandler.post(() -> Toast.makeText(activity, R.string.vip_restore_success_is_vip_tip, Toast.LENGTH_SHORT).show());
            if (callback != null)
                callback.onPurchaseSuccess();
            return;
        }
        // Start Setup
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                AppLog.log("PAVipManager", "Perform purchase>>>BillingSetupFinished response code >>>" + responseCodeName(billingResult));
                // A failed connection logs "_erconnect" and shows a toast, and neither
                // onPurchaseStart nor onSkuResult is called.
                if (billingResult.getResponseCode() != 0)
                {
                    FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "_erconnect", null);
                    mainHandler.post(() -> Toast.makeText(activity, R.string.vip_connect_google_error, Toast.LENGTH_SHORT).show());
                    return;
                }
                AppLog.log("PAVipManager", "Perform purchase>>>Start query one time sku details async");
                // onPurchaseStart fires only after a successful connection.
                if (callback != null)
                    callback.onPurchaseStart();
                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("melmevex_one_time")
                                        .setProductType("inapp")
                                        .build()))
                        .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, productDetailsList) -> {
                    AppLog.log("PAVipManager", "Perform purchase>>>Query one time sku response code >>>" + responseCodeName(billingResult1));
                    // onSkuResult runs before the result code is checked, so it fires on a failed
                    // query too.
                    if (callback != null)
                        callback.onSkuResult();
                    if (billingResult1.getResponseCode() != 0)
                    {
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_connect", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_connect_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    // The product list comes from the result object handed to this callback.
                    List<ProductDetails> productDetailsOriList = productDetailsList.getProductDetailsList();
                    if (productDetailsOriList == null || productDetailsOriList.isEmpty())
                    {
                        AppLog.log("PAVipManager", "Perform purchase>>>Query one time sku is null");
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_produtnul", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_get_product_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    ProductDetails productDetails = null;
                    // The returned list is searched by product id instead of taking its first
                    // entry, so a response that does not hold "melmevex_one_time" is treated as
                    // missing.
                    for (ProductDetails detail : productDetailsOriList)
                    {
                        if ("melmevex_one_time".equals(detail.getProductId()))
                        {
                            productDetails = detail;
                            break;
                        }
                    }
                    if (productDetails==null)
                    {
                        AppLog.log("PAVipManager", "Perform purchase>>>Query one time sku is null");
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_produtnul", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_get_product_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    List<ProductDetails.OneTimePurchaseOfferDetails> offerDetailList = productDetails.getOneTimePurchaseOfferDetailsList();
                    if (offerDetailList==null || offerDetailList.isEmpty())
                    {
                        AppLog.log("PAVipManager", "Perform purchase>>>Query one time offer detail is null");
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_produtnul", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_get_product_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    // The last one-time offer in the list is used. Example: with offers [A, B],
                    // B's token goes into the flow. loadPrices caches the price of this same
                    // offer.
                    ProductDetails.OneTimePurchaseOfferDetails offerDetail = offerDetailList.get(offerDetailList.size()-1);
                    AppLog.log("PAVipManager", "Perform purchase>>>Query One time offer id is "+offerDetail.getOfferId());
                    String offerToken = offerDetail.getOfferToken();
                    // A null token stops the purchase with the same "er_produtnul" event and
                    // product-error toast as a missing product.
                    if (offerToken == null)
                    {
                        AppLog.log("PAVipManager", "Perform purchase>>>Query one time offer token is null");
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_produtnul", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_get_product_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParams = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerToken)
                                    .build()
                    );
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams).build();
                    // Stored just before launching so that onPurchasesUpdated can report success
                    // to this caller.
                    pendingCallback = callback;
                    AppLog.log("PAVipManager", "Perform purchase>>>Start launch billing flow");
                    FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "_lachflow", null);
                    // The result of launchBillingFlow is only logged. If the launch fails,
                    // pendingCallback stays set until the next purchase update or
                    // clearPendingCallback.
                    AppLog.log("PAVipManager", "Perform purchase>>>Launch billing flow response code>>>" + responseCodeName(billingClient.launchBillingFlow(activity, billingFlowParams)));
                });
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                AppLog.log("PAVipManager", "Perform purchase>>>BillingServiceDisconnected");
            }
        });
    }

    /**
     * Same connect, query, pick and launch steps as purchaseOneTime, but for the subscription
     * subProductId, with offerId used to choose among its offers.
     */
    public static void purchaseSubscription(Activity activity, String subProductId, String offerId, VipManager.PurchaseCallback callback)
    {
        AppLog.log("PAVipManager", "Perform sub purchase");
        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "_purchsub", null);

        // As in purchaseOneTime, users who are already VIP skip billing and get an immediate
        // onPurchaseSuccess.
        if (isVip) {
            mainHandler.post(() -> Toast.makeText(activity, R.string.vip_restore_success_is_vip_tip, Toast.LENGTH_SHORT).show());
            if (callback != null)
                callback.onPurchaseSuccess();
            return;
        }

        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                AppLog.log("PAVipManager", "Perform purchase>>>BillingSetupFinished response code >>>" + responseCodeName(billingResult));
                if (billingResult.getResponseCode() != 0)
                {
                    FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "_erconnect", null);
                    mainHandler.post(() -> Toast.makeText(activity, R.string.vip_connect_google_error, Toast.LENGTH_SHORT).show());
                    return;
                }
                AppLog.log("PAVipManager", "Perform purchase>>>Start query sku details async");
                if (callback != null)
                    callback.onPurchaseStart();
                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                        .setProductList(ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(subProductId)
                                        .setProductType("subs")
                                        .build()))
                        .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, productDetailsList) -> {
                    AppLog.log("PAVipManager", "Perform purchase>>>Query sku response code >>>" + responseCodeName(billingResult1));
                    // As with the one-time purchase, onSkuResult fires before the result is
                    // checked.
                    if (callback != null)
                        callback.onSkuResult();
                    if (billingResult1.getResponseCode() != 0)
                    {
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_connect", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_connect_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    List<ProductDetails> productDetailsOriList = productDetailsList.getProductDetailsList();
                    if (productDetailsOriList == null || productDetailsOriList.isEmpty())
                    {
                        AppLog.log("PAVipManager", "Perform purchase>>>Query sku is null");
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_produtnul", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_get_product_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    ProductDetails productDetails = null;
                    for (ProductDetails detail : productDetailsOriList)
                    {
                        // subProductId must not be null, because it is the receiver of equals
                        // here.
                        if (subProductId.equals(detail.getProductId()))
                        {
                            productDetails = detail;
                            break;
                        }
                    }

                    if (productDetails==null)
                    {
                        AppLog.log("PAVipManager", "Perform purchase>>>Query sku is null");
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_produtnul", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_get_product_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    List<ProductDetails.SubscriptionOfferDetails> offerDetailList = productDetails.getSubscriptionOfferDetails();
                    if (offerDetailList==null || offerDetailList.isEmpty())
                    {
                        AppLog.log("PAVipManager", "Perform purchase>>>Query sub offer detail is null");
                        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "er_produtnul", null);
                        mainHandler.post(() -> Toast.makeText(activity, R.string.vip_get_product_google_error, Toast.LENGTH_SHORT).show());
                        return;
                    }
                    // Prefer the requested offer, then an offer without id, then the last one
                    ProductDetails.SubscriptionOfferDetails offerDetail = null;
                    // Example with offers [A id "t", B id null, C id "x"]: offerId "x" stops at C;
                    // offerId "y" ends with B, the last offer without an id; offerId null with no
                    // id-less offer falls to the last offer.
                    for (ProductDetails.SubscriptionOfferDetails eOffer : offerDetailList)
                    {
                        if (offerId != null && offerId.equals(eOffer.getOfferId()))
                        {
                            offerDetail = eOffer;
                            break;
                        }
                        if (eOffer.getOfferId() == null)
                            offerDetail = eOffer;
                    }
                    if (offerDetail == null)
                        offerDetail = offerDetailList.get(offerDetailList.size()-1);
                    AppLog.log("PAVipManager", "Perform purchase>>>Query Sku offer id is "+offerDetail.getOfferId());
                    // Unlike the one-time path, the token is passed on without a null check.
                    String offerToken = offerDetail.getOfferToken();
                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParams = ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(offerToken)
                                    .build()
                    );
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams).build();
                    // Set just before launch, as in purchaseOneTime, so the later update can reach
                    // this caller.
                    pendingCallback = callback;
                    AppLog.log("PAVipManager", "Perform purchase>>>Start launch billing flow");
                    FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix + "_lachflow", null);
                    AppLog.log("PAVipManager", "Perform purchase>>>Launch billing flow response code>>>" + responseCodeName(billingClient.launchBillingFlow(activity, billingFlowParams)));
                });
            }

            @Override
            public void onBillingServiceDisconnected()
            {
                AppLog.log("PAVipManager", "Perform purchase>>>BillingServiceDisconnected");
            }
        });
    }

    /**
     * Refreshes cached prices. It queries the subscription, stores its regular price and, unless
     * disableOffer is set or offerId is null, its offer price, then queries and stores the
     * one-time price. Failures return silently and keep the old cached values, which the getters
     * go on returning. VIP status is neither checked nor changed.
     */
    public static void loadPrices(Context context, String subProductId, String offerId, boolean disableOffer, VipManager.PriceCallback callback)
    {
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // A failed connection ends the load without calling the callback.
                if (billingResult.getResponseCode() != 0)
                {
                    return;
                }
                AppLog.log("PAVipManager", "Init vip>>>Start query sub & one time sku details async");
                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(subProductId)
                                                .setProductType("subs")
                                                .build()))
                                .build();
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, productDetailsList) -> {
                    AppLog.log("PAVipManager", "Init vip>>>Query sub sku response code >>>" + responseCodeName(billingResult1));
                    if (billingResult1.getResponseCode() != 0)
                    {
                        return;
                    }
                    List<ProductDetails> productDetailsOriList = productDetailsList.getProductDetailsList();
                    // A failed or empty subscription response ends the whole load, so the one-time
                    // price is not refreshed either. A response without the matching id still goes
                    // on to the one-time query below.
                    if (productDetailsOriList == null || productDetailsOriList.isEmpty())
                    {
                        AppLog.log("PAVipManager", "Init vip>>>Query sub sku is null");
                        return;
                    }
                        ProductDetails productDetails = null;
                        for (ProductDetails pDetail : productDetailsOriList)
                        {
                            if (subProductId.equals(pDetail.getProductId()))
                            {
                                productDetails = pDetail;
                                AppLog.log("PAVipManager", "Init vip>>>Query sub sku success>>>Sku product id is " + pDetail.getProductId());
                                break;
                            }
                        }
                    if (productDetails!=null)
                    {
                        List<ProductDetails.SubscriptionOfferDetails> offerDetailList = productDetails.getSubscriptionOfferDetails();
                        // A matched product with no offers also stops before the one-time query.
                        if (offerDetailList==null || offerDetailList.isEmpty())
                        {
                            AppLog.log("PAVipManager", "Init vip>>>Query sub offer detail is null");
                            return;
                        }
                        // Prefer the requested offer, then an offer without id, then the last one
                        ProductDetails.SubscriptionOfferDetails offerDetail = null;
                        for (ProductDetails.SubscriptionOfferDetails eOffer : offerDetailList)
                        {
                            if (offerId != null && offerId.equals(eOffer.getOfferId()))
                            {
                                offerDetail = eOffer;
                                AppLog.log("PAVipManager", "Init vip>>>Query sub sku success>>>Sku offer id is " + offerDetail.getOfferId());
                                break;
                            }
                            if (eOffer.getOfferId() == null)
                                offerDetail = eOffer;
                        }
                        if (offerDetail == null)
                            offerDetail = offerDetailList.get(offerDetailList.size()-1);
                        // The last pricing phase is taken as the regular price.
                        List<ProductDetails.PricingPhase> pricingPhases = offerDetail.getPricingPhases().getPricingPhaseList();
                        if (!pricingPhases.isEmpty())
                        {
                            ProductDetails.PricingPhase pricingDetail = pricingPhases.get(pricingPhases.size()-1);
                            saveSubPrice(context, subProductId, pricingDetail.getFormattedPrice());
                            AppLog.log("PAVipManager", "Init vip>>>Query sub sku success>>>Sku sub price is " + pricingDetail.getFormattedPrice());
                        }
                        if (!disableOffer && offerId!=null)
                        {
                            // The second-to-last phase is stored as the offer price under offerId,
                            // even when the loop fell back to another offer. Example: phases [P1,
                            // P2, P3] give regular price P3 and offer price P2; a single phase
                            // stores no offer price.
                            if (pricingPhases.size() >= 2)
                            {
                                ProductDetails.PricingPhase pricingDetail = pricingPhases.get(pricingPhases.size()-2);
                                saveSubOfferPrice(context, subProductId, offerId, pricingDetail.getFormattedPrice());
                                AppLog.log("PAVipManager", "Init vip>>>Query sub sku success>>>Sku offer price is " + pricingDetail.getFormattedPrice());
                            }
                        }
                        // Called whenever the product matched and had offers, even if no pricing
                        // phase was stored.
                        if (callback != null)
                            callback.onSubPriceLoaded(subProductId);
                    }

                    QueryProductDetailsParams queryOnetimeProductDetailsParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("melmevex_one_time")
                                            .setProductType("inapp")
                                            .build()))
                            .build();
                    // This query runs inside the subscription callback, so it starts only after
                    // the subscription result has been handled.
                    billingClient.queryProductDetailsAsync(queryOnetimeProductDetailsParams, (billingResult2, productDetailsList2) -> {
                        if (billingResult2.getResponseCode() != 0)
                        {
                            return;
                        }
                        List<ProductDetails> productDetailsOnetimeOriList = productDetailsList2.getProductDetailsList();
                        if (productDetailsOnetimeOriList == null || productDetailsOnetimeOriList.isEmpty())
                        {
                            AppLog.log("PAVipManager", "Init vip>>>Query one time sku is null");
                            return;
                        }
                        ProductDetails productDetailsOnetime = null;
                        for (ProductDetails pDetail : productDetailsOnetimeOriList)
                        {
                            if ("melmevex_one_time".equals(pDetail.getProductId()))
                            {
                                productDetailsOnetime = pDetail;
                                AppLog.log("PAVipManager", "Init vip>>>Query onetime sku success>>>Sku product id is " + pDetail.getProductId());
                                break;
                            }
                        }
                        // If no returned product has the one-time id, nothing is stored and
                        // onOneTimePriceLoaded is not called.
                        if (productDetailsOnetime!=null)
                        {
                            List<ProductDetails.OneTimePurchaseOfferDetails> offerDetailList = productDetailsOnetime.getOneTimePurchaseOfferDetailsList();
                            if (offerDetailList==null || offerDetailList.isEmpty())
                            {
                                AppLog.log("PAVipManager", "Init vip>>>Query onetime offer detail is null");
                                return;
                            }
                            // The last offer's price is cached, the same offer purchaseOneTime
                            // buys.
                            ProductDetails.OneTimePurchaseOfferDetails offerDetailOnetime = offerDetailList.get(offerDetailList.size()-1);
                            AppLog.log("PAVipManager", "Init vip>>>Query onetime sku success>>>OneTime price is " + offerDetailOnetime.getFormattedPrice());
                            saveOneTimePrice(context, offerDetailOnetime.getFormattedPrice());
                            if (callback != null)
                                callback.onOneTimePriceLoaded();
                        }
                    });
                });
            }

            @Override
            public void onBillingServiceDisconnected()
            {
            }
        });
    }

    /**
     * Restores VIP from owned purchases: subscriptions first, then one-time purchases only if none
     * was found. It shows a toast for each outcome and calls the callback only when VIP ends up
     * granted.
     */
    public static void restorePurchases(Context context, VipManager.RestoreCallback callback)
    {
        // If VIP is already known, no query runs and the callback is called at once.
        if (isVip)
        {
            mainHandler.post(() -> Toast.makeText(context, R.string.vip_restore_success_is_vip_tip, Toast.LENGTH_SHORT).show());
            if (callback != null)
                callback.onRestoreFinished();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                AppLog.log("PAVipManager", "Restore>>>BillingSetupFinished response code >>>" + responseCodeName(billingResult));
                // A failed connection shows the connection-error toast without calling the
                // callback.
                if (billingResult.getResponseCode() != 0)
                {
                    mainHandler.post(() -> Toast.makeText(context, R.string.vip_connect_google_error, Toast.LENGTH_SHORT).show());
                    return;
                }
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                        (subResult, subPurchases) -> {
                            // A failed subscription query does not end the restore; the one-time
                            // query still runs.
                            if (subResult.getResponseCode() == 0)
                            {
                                if (subPurchases != null && subPurchases.size() > 0)
                                {
                                    for (Purchase purchase : (List<Purchase>) subPurchases)
                                    {
                                        // Restore only ever grants VIP; unlike
                                        // handleOneTimePurchasesResult it never clears the flag.
                                        if (purchase.getPurchaseState() == 1)
                                        {
                                            isVip = true;
                                            saveVipStatus(context, true);
                                        }
                                    }
                                }
                                if (isVip)
                                {
                                    AppLog.log("PAVipManager", "Restore>>>Restore sub success");
                                }
                                else
                                {
                                    AppLog.log("PAVipManager", "Restore>>>Restore sub fail");
                                }
                            }

                            // When a subscription granted VIP, the one-time query is skipped.
                            if (isVip)
                            {
                                mainHandler.post(() -> Toast.makeText(context, R.string.vip_restore_success_is_vip_tip, Toast.LENGTH_SHORT).show());
                                if (callback != null)
                                    callback.onRestoreFinished();
                            }
                            else
                            {
                                billingClient.queryPurchasesAsync(
                                        QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                                        (oneTimeResult, oneTimePurchases) -> {
                                            // A failed one-time query grants nothing; the toast
                                            // choice below also uses its code.
                                            if (oneTimeResult.getResponseCode() == 0)
                                            {
                                                if (oneTimePurchases != null && oneTimePurchases.size() > 0)
                                                {
                                                    for (Purchase purchase : (List<Purchase>) oneTimePurchases)
                                                    {
                                                        if (purchase.getPurchaseState() == 1)
                                                        {
                                                            isVip = true;
                                                            saveVipStatus(context, true);
                                                        }
                                                    }
                                                }
                                            }
                                            if (isVip)
                                            {
                                                AppLog.log("PAVipManager", "Restore>>>Restore one time purchase success");
                                            }
                                            else
                                            {
                                                AppLog.log("PAVipManager", "Restore>>>Restore one time fail");
                                            }
                                            if (isVip)
                                            {
                                                mainHandler.post(() -> Toast.makeText(context, R.string.vip_restore_success_is_vip_tip, Toast.LENGTH_SHORT).show());
                                                if (callback != null)
                                                    callback.onRestoreFinished();
                                            }
                                            else
                                            {
                                                // With no VIP found, the not-VIP tip shows if at
                                                // least one query succeeded, and the
                                                // connection-error toast only when both failed. The
                                                // callback is not called in either case.
                                                if (subResult.getResponseCode() == 0 || oneTimeResult.getResponseCode() == 0)
                                                    mainHandler.post(() -> Toast.makeText(context, R.string.vip_restore_success_is_not_vip_tip, Toast.LENGTH_SHORT).show());
                                                else
                                                    mainHandler.post(() -> Toast.makeText(context, R.string.vip_connect_google_error, Toast.LENGTH_SHORT).show());
                                            }
                                        });
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected()
            {

            }
        });
    }

    /**
     * The prefixes are assigned before openVipScreen because that method logs an event named by
     * analyticsPrefix.
     */
    public static void startLaunchVip(Activity activity)
    {
        analyticsPrefix = "alanch";
        sourcePrefix = "eft_lanch";

        openVipScreen(activity, true, true);
    }

    /**
     * Opens the same launch screen as startLaunchVip with no animation; the two differ in the
     * analytics prefixes they set.
     */
    public static void startLaunchVipAlt(Activity activity)
    {
        analyticsPrefix = "alanch2";
        sourcePrefix = "eft_lanch2";

        openVipScreen(activity, true, false);
    }

    /**
     * Null arguments fall back to the same defaults the fields start with, so the event logged on
     * opening never starts with "null".
     */
    public static void startNewVip(Activity activity, String analytics, String selectedVipSource)
    {
        analyticsPrefix = analytics;
        sourcePrefix = selectedVipSource;
        if (analyticsPrefix == null)
        {
            analyticsPrefix = "anull";
        }
        if (sourcePrefix == null)
        {
            sourcePrefix = "eft_null";
        }

        openVipScreen(activity, false, false);
    }

    /**
     * Launch screens open PALaunchVipActivity with no transition animation; other screens open
     * PANewVipActivity with the vip_activity_open and main_activity_close animations. The event
     * named by the current analyticsPrefix is logged after the screen opens.
     */
    private static void openVipScreen(Activity activity, boolean isLaunchVip, boolean isSubVip)
    {
        Intent intent;
        if (isLaunchVip)
        {
            intent = new Intent(activity, PALaunchVipActivity.class);
        }
        else
        {
            intent = new Intent(activity, PANewVipActivity.class);
        }

        activity.startActivity(intent);
        if (isLaunchVip)
        {
            // Zero for both resources turns off the transition animation.
            activity.overridePendingTransition(0, 0);
        }
        else
        {
            activity.overridePendingTransition(R.anim.vip_activity_open, R.anim.main_activity_close);
        }
        // Log Vip
        FirebaseAnalytics.getInstance(activity.getApplicationContext()).logEvent(analyticsPrefix, null);
    }

    /**
     * Each call replaces billingClient. Its listener captures this context, so updates from any
     * launched flow reach onPurchasesUpdated with it.
     */
    private static void setupBillingClient(Context context)
    {
        // Every loop in this class skips purchases whose state is not 1, so such purchases never
        // grant VIP.
        billingClient = BillingClient.newBuilder(context)
                .enableAutoServiceReconnection()
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .setListener((billingResult, purchases) -> onPurchasesUpdated(context, billingResult, purchases))
                .build();
    }

    /**
     * Receives the outcome of every launched billing flow. It grants VIP for owned purchases,
     * acknowledges the new ones and notifies pendingCallback, then clears it.
     */
    private static void onPurchasesUpdated(Context context, BillingResult billingResult, List<Purchase> purchases)
    {
        AppLog.log("PAVipManager", "Purchase update>>>Response code >>>" + responseCodeName(billingResult));
        if (billingResult.getResponseCode() != 0)
        {
            // Code 7, named ITEM_ALREAL_OWN in responseCodeName, is handled as a success: VIP is
            // granted and the pending callback is told. The error event is still logged, e.g.
            // "anull_erITEM_ALREAL_OWN".
            if (billingResult.getResponseCode() == 7)
            {
                isVip = true;
                saveVipStatus(context, true);
                mainHandler.post(() -> Toast.makeText(context, R.string.vip_purchase_success_tip, Toast.LENGTH_LONG).show());
                if (pendingCallback != null)
                {
                    pendingCallback.onPurchaseSuccess();
                }
            }
            // Every other non-zero code, cancellation included, only logs an error event and drops
            // the callback.
            FirebaseAnalytics.getInstance(context).logEvent(analyticsPrefix + "_er" + responseCodeName(billingResult), null);
            // Cleared on every path so that a later update cannot reach the caller of an earlier
            // flow.
            pendingCallback = null;
            return;
        }
        // A success code with no purchases grants nothing and just drops the callback.
        if (purchases == null || purchases.size() == 0)
        {
            pendingCallback = null;
            AppLog.log("PAVipManager", "Purchase update>>>Purchases is null");
            return;
        }
        // Each purchase in state 1 repeats the grant, toast, "_sucess" event and callback, so two
        // owned purchases call onPurchaseSuccess twice.
        for (Purchase purchase : purchases)
        {
            if (purchase.getPurchaseState() != 1)
            {
                continue;
            }
            isVip = true;
            saveVipStatus(context, true);
            mainHandler.post(() -> Toast.makeText(context, R.string.vip_purchase_success_tip, Toast.LENGTH_SHORT).show());
            FirebaseAnalytics.getInstance(context).logEvent(analyticsPrefix + "_sucess", null);
            if (pendingCallback != null)
            {
                pendingCallback.onPurchaseSuccess();
            }

            // Only purchases not yet acknowledged are sent. PurchaseAcknowledgeListener then logs
            // the confirm and "_buys" events.
            if (!purchase.isAcknowledged())
            {
                // Acknowledge purchase

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new PurchaseAcknowledgeListener(context));
            }
        }
        pendingCallback = null;
    }

    /**
     * Lets a caller detach its callback so that no later purchase update reaches it.
     */
    public static void clearPendingCallback()
    {
        pendingCallback = null;
    }

    /**
     * Returns the price cached by loadPrices. A null or empty value gives the fixed fallback, and
     * saveOneTimePrice never stores an empty price.
     */
    public static String getOneTimePrice(Context context)
    {
        String price = PrefsUtils.getString(context, "vip_price", "melmevex_one_time");
        if (TextUtils.isEmpty(price)) return "$89.99";
        return price;
    }

    /**
     * Cached by loadPrices under this productId; falls back to a fixed string when nothing has
     * been stored yet.
     */
    public static String getSubPrice(Context context, String productId)
    {
        String price = PrefsUtils.getString(context, "vip_price", productId);
        if (TextUtils.isEmpty(price)) return "$19.99";
        return price;
    }

    private static void saveOneTimePrice(Context context, String price)
    {
        // Empty prices are skipped so that an earlier cached value survives.
        if (!TextUtils.isEmpty(price))
            PrefsUtils.putString(context, "vip_price", "melmevex_one_time", price);
    }

    private static void saveSubPrice(Context context, String productId, String price) {
        if (!TextUtils.isEmpty(price))
            PrefsUtils.putString(context, "vip_price", productId, price);
    }

    /**
     * Unlike the other prices, this one uses productId as the preferences group and offerId as the
     * key.
     */
    private static void saveSubOfferPrice(Context context, String productId, String offerId, String price) {
        if (!TextUtils.isEmpty(price))
            PrefsUtils.putString(context, productId, offerId, price);
    }

    /**
     * Writes to group "vip", key "is_vip", the same pair init reads at startup.
     */
    private static void saveVipStatus(Context context, boolean isVip)
    {
        PrefsUtils.putBoolean(context, "vip", "is_vip", isVip);
    }
}
