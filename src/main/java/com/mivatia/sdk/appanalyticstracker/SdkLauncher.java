/*
 * Entry point of the SDK: records the start time, registers the foreground-latency callback, then
 * either runs first-time initialization or goes straight to session tracking.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public final class SdkLauncher
{
    public SdkLauncher()
    {


    }
    public SdkLauncher(Context context,String userToken, String scriptVersionCode)
    {
        // The SDK starts here: the foreground latency is measured from now to the first resume.
        SdkSettings.startTime = System.currentTimeMillis();
        Application application = (Application) context.getApplicationContext();
        // A new callback is registered on every construction; each one removes itself after its
        // first resume.
        application.registerActivityLifecycleCallbacks(new ForegroundLatencyCallback(new SdkSettings(), context, application));

        // An empty session_userid means no user id has been issued yet, so SdkInitializer runs
        // first and starts SessionTracker itself on success.
        if (PreferenceManager.getDefaultSharedPreferences(context).getString("session_userid", "").isEmpty()) {
            Log.d("Tracker ","TrackerSdkInit Start");
            ServerConfig.sdkVersionName = scriptVersionCode;
            new SdkInitializer(context,userToken, scriptVersionCode);
        } else {
            Log.d("Tracker ","TrackerService Start");
            ServerConfig.sdkVersionName = scriptVersionCode;
            new SessionTracker(context);
        }

    }


}
