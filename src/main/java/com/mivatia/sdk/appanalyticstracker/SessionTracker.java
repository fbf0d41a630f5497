/*
 * Reports an app session to the collector. Construction starts an advertising-id lookup and a
 * session POST as two AsyncTasks. The session task sends the stored user id, object id, session
 * count and referrer together with device, app and install-time data. On a successful reply it
 * increments the count and keeps the first object id, so the next launch is reported as OPEN
 * instead of INSTALL.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class SessionTracker
{
    Context context;

    public SessionTracker()
    {

    }

    public  SessionTracker(Context context)
    {
        this.context = context;
        // With the default serial executor of AsyncTask, the advertising lookup runs to completion
        // before the session request starts.
        new AdvertIdTask().execute();
        new SessionTask().execute("Hello Session call Start");

    }



    /**
     * Its fields carry values read in doInBackground over to onPostExecute.
     */
    final class SessionTask extends AsyncTask
    {
        Context context;
        SharedPreferences prefs;
        /**
         * Read before the request; onPostExecute writes this value plus one rather than a fresh
         * read.
         */
        int lastSessionCount;
        String installObjectId = "";
        String mUserId = "";

        public SessionTask()
        {
            this.context = SessionTracker.this.context;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        }

        @Override
        protected Object doInBackground(Object[] objArr)
        {
            return sendSessionRequest();
        }

        /**
         * POSTs an URL-encoded form with 20-second connect and read timeouts and returns the
         * response with line breaks dropped, or an empty string on any exception.
         */
        private String sendSessionRequest()
        {
            String uri = ServerConfig.scheme + "://" + ServerConfig.host + "/" + ServerConfig.apiPath + "/" + ServerConfig.devicePath;
            Log.d("Tracker server url",uri);
            try
            {
                // An empty object id marks a device the server has not yet acknowledged;
                // session_userid comes from the init response saved by SdkInitializer.
                installObjectId = this.prefs.getString("object_id", "");
                mUserId = this.prefs.getString("session_userid","");
                String timeParams = DeviceInfoCollector.getInstallTimeParams(SessionTracker.this.context);

                String deviceData = DeviceInfoCollector.getDeviceInfo(SessionTracker.this.context);
                String sdkVersion = ServerConfig.sdkReleaseVersion;
                this.lastSessionCount = this.prefs.getInt("session_count", 0);
                // Saved by SdkSettings.saveReferrer from the install-referrer broadcast; the
                // literal "null" is sent when none was received.
                String refer = this.prefs.getString("playstore_referrer", "null");
                Log.d("Tracker referrer",refer);
                String userData = DeviceInfoCollector.getAppInfo(SessionTracker.this.context);

                HttpsURLConnection conn = (HttpsURLConnection) new URL(uri).openConnection();

                conn.setReadTimeout(20000);
                conn.setConnectTimeout(20000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                String packageName = context.getPackageName();

                String installEvent = "";

                // A count of zero means no session has been acknowledged yet, so the report is
                // typed INSTALL; after one success the count is 1 and later reports are OPEN.
                if ( this.lastSessionCount == 0 ) {
                    installEvent = "INSTALL";
                } else {
                    installEvent = "OPEN";
                }

                // The keys are the server's field names; deviceObject and userId go out as empty
                // strings until the server has issued them.
                String data = "package_name=" + URLEncoder.encode(packageName, "UTF-8") + "&android_id=" + URLEncoder.encode(androidId, "UTF-8") + "&sdk_version=" + URLEncoder.encode(sdkVersion, "UTF-8") + "&type=" + URLEncoder.encode(installEvent, "UTF-8") + "&referrer=" + URLEncoder.encode(refer, "UTF-8") + "&session_count=" + URLEncoder.encode("" + this.lastSessionCount, "UTF-8") + "&device_data=" + URLEncoder.encode(deviceData, "UTF-8") + "&time_params=" + URLEncoder.encode(timeParams, "UTF-8") + "&user_data=" + URLEncoder.encode(userData, "UTF-8") + "&deviceObject=" + URLEncoder.encode(installObjectId, "UTF-8") + "&userId=" + URLEncoder.encode(mUserId, "UTF-8") ;


                PrintWriter classToServer = new PrintWriter(conn.getOutputStream());
                classToServer.print(data);
                classToServer.close();
                Scanner classInput = new Scanner(conn.getInputStream());
                String str = "";
                while (classInput.hasNextLine()) {
                    str = str + classInput.nextLine();
                }
                conn.disconnect();
                return str;


            } catch (Exception e) {
                // An empty result makes the JSON parsing in onPostExecute throw, so nothing is
                // stored and the session count stays unchanged.
                return "";
            }
        }

        @Override
        protected final void onPostExecute(Object result)
        {
            String str = (String) result;
            Log.d("Tracker session",str);
            try {
                JSONObject json = new JSONObject(str);
                SharedPreferences.Editor editor = this.prefs.edit();
                // Only a reply with status "true" and a non-empty object_id counts as
                // acknowledged; a missing key throws JSONException, which is caught below.
                if ("true".equals(json.getString("status")) && !json.getString("object_id").isEmpty()) {
                    editor.putInt("session_count", this.lastSessionCount + 1);
                    // The object id is written only when none was read before this request, so
                    // later replies do not replace it.
                    if (installObjectId == "") {
                        editor.putString("object_id", json.getString("object_id"));
                    }
                }
                // Also commits after a rejected reply, when the editor holds no changes.
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        protected final void onPreExecute()
        {
            super.onPreExecute();
        }
    }

    /**
     * Fetches the Google Play Services advertising id off the main thread and publishes it through
     * ServerConfig.advertisingId.
     */
    final class AdvertIdTask extends AsyncTask
    {
        Context context;
        public AdvertIdTask()
        {
            this.context = SessionTracker.this.context;

        }

        @Override
        protected final Object doInBackground(Object[] params){
            return determineAdvertisingInfo();
        }

        /**
         * Play Services failures are logged and leave adInfo null. getId then throws
         * NullPointerException, which is caught, so newAdvertisingId stays null and the fallback
         * string is stored.
         */
        private String determineAdvertisingInfo() {
            Log.d("nilo","determineAdvertisingInfo doInBackground");

            String newAdvertisingId = null;

            AdvertisingIdClient.Info adInfo = null;
            try {
                Log.d("nilo","doInBackground try");
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SessionTracker.this.context);
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
                Log.d("nilo","doInBackground GooglePlayServicesNotAvailableException");
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
                Log.d("nilo","doInBackground GooglePlayServicesRepairableException");
            } catch (IOException e) {
                Log.d("nilo","doInBackground IOException");
                e.printStackTrace();
            }
            try {
                Log.d("nilo","doInBackground try id");
                newAdvertisingId = adInfo.getId();
            } catch (NullPointerException e) {
                Log.d("nilo","doInBackground NullPointerException");
                e.printStackTrace();
            }
            if (newAdvertisingId != null) {
                Log.d("nilo","doInBackground not null");
                Log.d("nilo",newAdvertisingId);
                ServerConfig.advertisingId = newAdvertisingId;
            } else {
                ServerConfig.advertisingId = "advertId";
            }
            return newAdvertisingId;
        }
        @Override
        protected final void onPostExecute(Object result)
        {
            String str = (String) result;
            // Repeats the assignment on the main thread only for a real id; a null result keeps
            // the fallback set in doInBackground.
            if (str != null) {
                ServerConfig.advertisingId = str;
            }
            if(ServerConfig.advertisingId != null) {
                Log.d("nilo on postexe", ServerConfig.advertisingId);
            }

        }

        @Override
        protected final void onPreExecute()
        {
            super.onPreExecute();
        }
    }


}
