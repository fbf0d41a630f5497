package com.mivatia.sdk.appanalyticstracker;

/**
 * Mutable statics used to build request URLs; changing them affects every later request in the
 * process.
 */
public final class ServerConfig
{
    public static String scheme = "https";
    public static String host = "collector.example";
    public static String apiPath = "api/v1";
    public static String sdkPath = "sdk";
    public static String devicePath = "device";
    public static String sdkReleaseVersion = "3.2";
    public static String advertisingId = "00000000-0000-0000-0000-000000000000";
    public static String sdkVersionName = "4.10.0";

}
