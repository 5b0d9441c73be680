/*
 * Installs MultiDex before anything else runs, then on creation shows a "Test Mode" toast and
 * turns on debug logging when the ad flag is on, and sets up the VIP manager.
 */
package melmevex.photoeditor.effect.cutout.application;

import androidx.multidex.MultiDex;

import util.AppLog;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import ads.AdConfig;

import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

public class PAMelmeVexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AdConfig.enabled) {
            Toast.makeText(this, "Test Mode", Toast.LENGTH_LONG).show();
            AppLog.setDebug(true);
        }
        // Any Throwable from VIP setup is swallowed, so startup goes on without it.
        try {
            VipManager.init(getApplicationContext());
        } catch (Throwable ignored) {
        }
    }
}
