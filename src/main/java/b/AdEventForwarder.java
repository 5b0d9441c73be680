package b;

import ads_mobile_sdk.AdFailedToLoadBlock;
import ads_mobile_sdk.AdLoadedBlock;
import ads_mobile_sdk.AdSource;
import ads_mobile_sdk.LaunchedBlock;
import ads_mobile_sdk.ListenerDispatcher;
import ads_mobile_sdk.LoadError;

import java.util.Map;
import java.util.Set;

/**
 * Forwards ad load outcomes to every listener in the map, one block per entry on the background
 * scope.
 */
public final class AdEventForwarder extends ListenerDispatcher implements AdLoadListener {

    public AdEventForwarder(H3.O_2 backgroundScope, Map listeners) {
        w3.l_2.e(backgroundScope, "backgroundScope");
        w3.l_2.e(listeners, "listeners");
        super(backgroundScope, listeners);
    }

    /**
     * Always returns h3.u_2.a, whatever the listener count. The callback argument is not used
     * here.
     */
    @Override
    public Object onLoaded(
            AdSource adAdapter,
            ads_mobile_sdk.AdResponse adResponse,
            com.google.android.libraries.ads.mobile.sdk.common.x_2 loadAdError,
            m3.d_2 callback
    ) {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            // The adapter, response and loadAdError reach every block unchanged, under the name
            // "onAdLoaded".
            AdLoadedBlock loadedBlock = new AdLoadedBlock("onAdLoaded", key, value, null, adAdapter, adResponse, loadAdError);
            m3.h_2 coroutineContext = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(coroutineContext, "context");
            w3.l_2.e(loadedBlock, "block");
            H3.i_2.d(scope, coroutineContext, null, new LaunchedBlock(loadedBlock, null), 2, null);
        }
        return h3.u_2.a;
    }

    /**
     * Same fan-out for failures. Each block gets the LoadError and loadAdError under the name
     * "onAdFailedToLoad", and the method always returns h3.u_2.a.
     */
    @Override
    public Object onFailedToLoad(
            LoadError error,
            com.google.android.libraries.ads.mobile.sdk.common.x_2 loadAdError,
            m3.d_2 callback
    ) {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            AdFailedToLoadBlock failedBlock = new AdFailedToLoadBlock("onAdFailedToLoad", key, value, null, error, loadAdError);
            m3.h_2 coroutineContext = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(coroutineContext, "context");
            w3.l_2.e(failedBlock, "block");
            H3.i_2.d(scope, coroutineContext, null, new LaunchedBlock(failedBlock, null), 2, null);
        }
        return h3.u_2.a;
    }
}
