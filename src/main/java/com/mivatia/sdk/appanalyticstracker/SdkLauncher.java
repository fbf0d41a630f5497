package com.mivatia.sdk.appanalyticstracker;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

public final class SdkLauncher
{
    public SdkLauncher()
    {


    }
    /**
     * A saved session_userid means init already succeeded, so only a session is sent. Otherwise
     * the init request runs first and starts the session itself on success.
     */
    public SdkLauncher(Context context,String userToken, String scriptVersionCode)
    {


        if (PreferenceManager.getDefaultSharedPreferences(context).getString("session_userid", "").isEmpty()) {
            Log.d("Tracker ","TrackerSdkInit Start");
            ServerConfig.sdkVersionName = scriptVersionCode;
            SdkInitializer sdkInitializer = new SdkInitializer(context,userToken, scriptVersionCode);
        } else {
            Log.d("Tracker ","TrackerService Start");
            ServerConfig.sdkVersionName = scriptVersionCode;
            SessionTracker sessionTracker = new SessionTracker(context);
        }

    }


}
