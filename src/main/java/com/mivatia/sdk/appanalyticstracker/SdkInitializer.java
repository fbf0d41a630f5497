/*
 * Registers a new install with the collector and, once the server issues a user id, starts session
 * tracking. Construction stores the context and token, sets ServerConfig.sdkVersionName and runs
 * InitTask, which POSTs the package name and token on a background thread. Its onPostExecute runs
 * on the main thread, saves the returned id as session_userid in default shared preferences and
 * creates a SessionTracker. Once that key is set, SdkLauncher skips this class on later starts.
 */
package com.mivatia.sdk.appanalyticstracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.PrintWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class SdkInitializer
{
    Context context;
    String userToken;
    public SdkInitializer()
    {


    }
    /**
     * Called from the main thread, as AsyncTask.execute requires; the request starts at once and
     * the constructor returns without waiting for it.
     */
    public SdkInitializer(Context context,String userToken, String scriptVersionCode)
    {
        this.context = context;
        this.userToken = userToken;
        ServerConfig.sdkVersionName = scriptVersionCode;
        new InitTask().execute("Hello Start Sdk init");
    }


    final class InitTask extends AsyncTask
    {
        Context context;
        SharedPreferences prefs;
        int retryCount = 0;
        String lastMessage = "";

        public InitTask()
        {
            this.context = SdkInitializer.this.context;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        }

        @Override
        protected final Object doInBackground(Object[] params)
        {
            return sendInitRequest();
        }

        private String sendInitRequest()
        {
            String uri = ServerConfig.scheme + "://" + ServerConfig.host + "/" + ServerConfig.apiPath + "/" + ServerConfig.sdkPath;
            Log.d("Tracker ",uri);
            try
            {
                String refer = prefs.getString("playstore_referrer", "null");
                HttpsURLConnection conn = (HttpsURLConnection) new URL(uri).openConnection();
                conn.setReadTimeout(20000);
                conn.setConnectTimeout(20000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // The form body carries only the package name and the caller's token, under the
                // server's field name userIdTokan; URLEncoder escapes each value separately.
                String data = "package_name=" + URLEncoder.encode(this.context.getPackageName(), "UTF-8") + "&userIdTokan="+ URLEncoder.encode(userToken, "UTF-8");

                Log.d("Tracker ",data);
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
                e.printStackTrace();
                // Any network or I/O failure yields an empty string, which onPostExecute cannot
                // parse, so the SDK stays uninitialised until the next launch.
                return "";
            }

        }

        @Override
        protected final void onPostExecute(Object result)
        {
            String str = (String) result;
            Log.d("Tracker SDK",str);
            try
            {
                JSONObject json = new JSONObject(str);
                SharedPreferences.Editor editor = this.prefs.edit();
                // Success needs status "true" and a non-empty userId; a missing field throws
                // JSONException, which the catch below handles like a rejection.
                if ("true".equals(json.getString("status")) && !json.getString("userId").isEmpty()) {
                    editor.putString("session_userid", json.getString("userId"));
                    editor.commit();
                    // The user id is committed before SessionTracker starts because SessionTask
                    // reads session_userid from the same preferences.
                    new SessionTracker(SdkInitializer.this.context);
                }else {
                    Log.d("Tracker ", "Tracker Sdk Not Initialized Successfully");
                    return;
                }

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
}
