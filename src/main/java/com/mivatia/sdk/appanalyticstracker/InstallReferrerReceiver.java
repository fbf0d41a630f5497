/*
 * Receives the install-referrer broadcast, reads its referrer extra and persists a non-empty value
 * through SdkSettings.saveReferrer for the session report.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver
{
    String referrer = "";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            referrer = intent.getStringExtra("referrer");
            Log.d("Nilo Referrer1", referrer);
        }catch (Throwable e)
        {
            Log.d("Nilo Referrer", "Referrer is Blank");
        }
        // A missing extra leaves referrer null, so nothing is saved.
        if(referrer != null && !referrer.isEmpty()) {
            SdkSettings.saveReferrer(context, referrer);
        }
    }
}
