/*
 * Holds process-wide SDK state in static fields that other classes read and overwrite, plus
 * helpers that persist the install referrer and load the host app's version. saveReferrer fills
 * the playstore_referrer key that SessionTracker later sends. loadVersionInfo fills versionCode
 * and sdkVersion from the package manager.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class SdkSettings {


    public static String versionCode = "0";
    public static String deviceId = "0";
    public static String osName = "0";
    public static String deviceModel = "0";
    public static String networkType = "0";
    public static String carrier = "0";
    public static String screenSize = "0";
    /**
     * Set by ForegroundLatencyCallback from the value stored on the first resume, as milliseconds
     * in string form.
     */
    public static String foregroundLatency = "0";
    public static String statusOk = "ok";
    public static String defaultSource = "google";
    public static String storeName = "store";
    public static String debugEnabled = "false";

    /**
     * Wall-clock milliseconds set by SdkLauncher; zero until the SDK is launched.
     */
    public static long startTime;

    public static String sdkVersion = "4.10.0";
    public static String referrerValue = "";
    public final Map<String, Object> extras = new HashMap<>();

    public static void saveReferrer(Context context, String referrer) {
        Log.d("Nilo Referrer", referrer);
        SharedPreferences.Editor refEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        refEditor.putString("playstore_referrer", referrer);
        // commit() writes synchronously, so the referrer is on disk before onReceive returns.
        refEditor.commit();
    }

    static public void loadVersionInfo(Context context, String mPackageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(mPackageName, 0);
            // API 28 added getLongVersionCode, which includes the major version bits; older
            // releases only have the int versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                versionCode = String.valueOf(info.getLongVersionCode());
            } else {
                versionCode = String.valueOf(info.versionCode);
            }
            sdkVersion = String.valueOf(info.versionName);

        } catch (PackageManager.NameNotFoundException e) {
            // If the package is unknown, both fields keep their previous values.
            Log.d("nilo setApiVersion", e.toString());
        }
    }

    int mode = SdkMode.MODE_ONE;

    public static final class SdkMode {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        private static final int[] MODE_VALUES = { MODE_ONE, MODE_TWO, MODE_THREE, };

        protected SdkMode() {
        }
    }
}
