/*
 * Gathers the device, app and install-timing facts that a session request sends. Each of the three
 * static methods reads from the Android context, stores what it read in SdkSettings's static
 * fields, then builds a JSONObject from those fields and returns its string form. The fields are
 * shared, so each call overwrites what the last one stored, and the JSON always carries the value
 * just stored. The advertising id and SDK version name come from ServerConfig, which these methods
 * read but never set.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the device, app and timing facts that a session request carries, keeps them in
 * SdkSettings, and returns each group as a JSON object string.
 */
public final class DeviceInfoCollector {

    /**
     * Not instantiable; every member is static.
     */
    private DeviceInfoCollector() {
    }

    /**
     * Every fact is written to SdkSettings before the JSON is built from those fields, so other
     * readers of SdkSettings see the same values. A missing connectivity service or no active
     * network gives networkType "none", and a missing telephony service gives an empty carrier.
     * screenSize is width by height in pixels: a 1080 by 2400 display gives "1080x2400".
     */
    public static String getDeviceInfo(Context context) throws JSONException {
        SdkSettings.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        SdkSettings.osName = "Android " + Build.VERSION.RELEASE;
        SdkSettings.deviceModel = Build.MANUFACTURER + " " + Build.MODEL;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        SdkSettings.networkType = network == null ? "none" : network.getTypeName();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SdkSettings.carrier = telephony == null ? "" : telephony.getNetworkOperatorName();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        SdkSettings.screenSize = metrics.widthPixels + "x" + metrics.heightPixels;

        JSONObject device = new JSONObject();
        device.put("deviceId", SdkSettings.deviceId);
        device.put("osName", SdkSettings.osName);
        device.put("deviceModel", SdkSettings.deviceModel);
        device.put("networkType", SdkSettings.networkType);
        device.put("carrier", SdkSettings.carrier);
        device.put("screenSize", SdkSettings.screenSize);
        // The advertising id goes in as ServerConfig holds it at this moment; with org.json a null
        // value leaves the key out.
        device.put("advertisingId", ServerConfig.advertisingId);
        return device.toString();
    }

    /**
     * loadVersionInfo runs for this package before any field is read, so the JSON carries what it
     * loaded.
     */
    public static String getAppInfo(Context context) throws JSONException {
        SdkSettings.loadVersionInfo(context, context.getPackageName());
        // The referrer comes from the default shared preferences under playstore_referrer; it is
        // an empty string when none was saved.
        SdkSettings.referrerValue = PreferenceManager.getDefaultSharedPreferences(context).getString("playstore_referrer", "");

        JSONObject app = new JSONObject();
        app.put("packageName", context.getPackageName());
        app.put("versionCode", SdkSettings.versionCode);
        app.put("version", SdkSettings.sdkVersion);
        app.put("storeName", SdkSettings.storeName);
        app.put("defaultSource", SdkSettings.defaultSource);
        app.put("referrer", SdkSettings.referrerValue);
        app.put("debugEnabled", SdkSettings.debugEnabled);
        app.put("sdkVersion", ServerConfig.sdkVersionName);
        return app.toString();
    }

    /**
     * PackageManager gives the install and update times in milliseconds since the epoch. If the
     * lookup fails for any reason, both keys are left out and the rest still goes in.
     */
    public static String getInstallTimeParams(Context context) throws JSONException {
        JSONObject time = new JSONObject();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            time.put("firstInstallTime", info.firstInstallTime);
            time.put("lastUpdateTime", info.lastUpdateTime);
        } catch (Exception e) {
            Log.d("Tracker", "install time " + e);
        }
        // A latency stored under latencyForeground replaces SdkSettings.foregroundLatency. When
        // none is stored, the field keeps what it held, so an earlier value still goes in.
        String latency = context.getSharedPreferences("timeParamsSharedPrefs", Context.MODE_PRIVATE)
                .getString("latencyForeground", null);
        if (latency != null) {
            SdkSettings.foregroundLatency = latency;
        }
        time.put("startTime", SdkSettings.startTime);
        time.put("latencyForeground", SdkSettings.foregroundLatency);
        return time.toString();
    }
}
