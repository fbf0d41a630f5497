/*
 * Measures how long the app took to reach the foreground after SDK launch and publishes the figure
 * through SdkSettings.foregroundLatency. SdkLauncher sets SdkSettings.startTime and registers this
 * callback. The first onActivityResumed computes the difference, stores it once in private shared
 * preferences and copies the stored value into SdkSettings. The other lifecycle callbacks only
 * log.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

// Records the time from SDK start until the first activity resume, then unregisters itself.
final class ForegroundLatencyCallback implements Application.ActivityLifecycleCallbacks {
    final SdkSettings settings;
    final Context context;
    final Application application;

    ForegroundLatencyCallback(SdkSettings settings, Context context, Application application) {
        this.settings = settings;
        this.context = context;
        this.application = application;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("bram","onActivityCreated");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Log.d("bram","onActivityDestroyed");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Log.d("bram","onActivityPaused");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Log.d("bram getlatency", String.valueOf(System.currentTimeMillis() - SdkSettings.startTime));

        try {
            SharedPreferences prefs = context.getSharedPreferences("timeParamsSharedPrefs", Context.MODE_PRIVATE);
            // Only the first measurement is kept: once latencyForeground exists, later launches
            // reuse it, so a first-run 850 ms stays 850 even if a later resume takes 300 ms.
            if (prefs.getString("latencyForeground", null) == null) {
                String latencyForeground = String.valueOf(System.currentTimeMillis() - SdkSettings.startTime);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {SharedPreferences.Editor editor = prefs.edit(); editor.putString("latencyForeground", latencyForeground).apply(); editor.commit();
                }
            }
            // The value is read back from preferences rather than from the local variable, so a
            // figure stored on an earlier launch also reaches SdkSettings.
            if(prefs.getString("latencyForeground", null) != null)
                SdkSettings.foregroundLatency = prefs.getString("latencyForeground", null);
        }catch(Exception e){
            Log.d("bram Exception3", e.toString());
        }

        // Unregistering inside the callback makes the measurement run once per SdkLauncher
        // construction, even when storing failed.
        application.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d("bram","onActivitySaveInstanceState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Log.d("bram","onActivityStarted");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Log.d("bram","onActivityStopped");
    }
}
