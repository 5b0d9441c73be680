package b;

import ads_mobile_sdk.LaunchedBlock;
import ads_mobile_sdk.ListenerDispatcher;
import ads_mobile_sdk.OnDestroyBlock;

import java.util.Map;
import java.util.Set;

/**
 * Fans each activity lifecycle callback out to every entry of the listener map. One block per
 * entry is handed to the scope given at construction.
 */
public final class ActivityEventForwarder extends ListenerDispatcher implements ActivityLifecycleListener {
    public ActivityEventForwarder(H3.O_2 uiScope, Map listeners) {
        w3.l_2.e(uiScope, "uiScope");
        w3.l_2.e(listeners, "listeners");
        super(uiScope, listeners);
    }

    /**
     * One block per map entry, labelled "onCreate" and carrying the entry's key and value. An
     * empty map dispatches nothing.
     */
    @Override
    public final void onCreate() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            // The first argument names the event. Each callback passes its own name, so keep it
            // matching the method when copying this pattern.
            ads_mobile_sdk.OnCreateBlock block = new ads_mobile_sdk.OnCreateBlock("onCreate", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            // Every entry uses the same scope, context and trailing arguments. Only the block
            // differs between the callbacks in this class.
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }

    /**
     * Same fan-out as onCreate, with blocks labelled "onStart".
     */
    @Override
    public final void onStart() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            ads_mobile_sdk.OnStartBlock block = new ads_mobile_sdk.OnStartBlock("onStart", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }

    /**
     * Same fan-out as onCreate, with blocks labelled "onResume".
     */
    @Override
    public final void onResume() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            ads_mobile_sdk.OnResumeBlock block = new ads_mobile_sdk.OnResumeBlock("onResume", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }

    /**
     * Same fan-out as onCreate, with blocks labelled "onPause".
     */
    @Override
    public final void onPause() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            ads_mobile_sdk.OnPauseBlock block = new ads_mobile_sdk.OnPauseBlock("onPause", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }

    /**
     * Same fan-out as onCreate, with blocks labelled "onStop".
     */
    @Override
    public final void onStop() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            ads_mobile_sdk.OnStopBlock block = new ads_mobile_sdk.OnStopBlock("onStop", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }

    /**
     * Same fan-out as onCreate, with blocks labelled "onDestroy".
     */
    @Override
    public final void onDestroy() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            OnDestroyBlock block = new OnDestroyBlock("onDestroy", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }

    /**
     * Same fan-out as onCreate, with blocks labelled "onRestart".
     */
    @Override
    public final void onRestart() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            ads_mobile_sdk.OnRestartBlock block = new ads_mobile_sdk.OnRestartBlock("onRestart", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }

    /**
     * Same fan-out as onCreate, with blocks labelled "onUserLeaveHint".
     */
    @Override
    public final void onUserLeaveHint() {
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            H3.O_2 scope = this.scope;
            ads_mobile_sdk.OnUserLeaveHintBlock block = new ads_mobile_sdk.OnUserLeaveHintBlock("onUserLeaveHint", key, value, null);
            m3.h_2 context = m3.h_2.a;
            w3.l_2.e(scope, "<this>");
            w3.l_2.e(block, "block");
            H3.i_2.d(scope, context, null, new LaunchedBlock(block, null), 2, null);
        }
    }
}
