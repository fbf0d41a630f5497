// The runner's host for the tracker: starts AppanalyticsStart under Robolectric against the
// collector stand-in (Collector), waits for the SDK's requests and prints what was sent and saved.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.mivatia.sdk.appanalyticstracker.AppanalyticsStart;
import com.mivatia.sdk.appanalyticstracker.SdkSettings;
import com.mivatia.sdk.appanalyticstracker.ServerConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The runner's tracker pieces, also used by the tracker's tests: collector, starts, waiting, printing. */
public final class TrackerHost {
    public static final String ANDROID_ID = "5f3a9c2e7b1d4e60";

    private TrackerHost() {
    }

    /** Starts a trusted collector, points ServerConfig at it, resets statics, sets ANDROID_ID (null here). */
    public static Collector collector() throws Exception {
        Collector c = new Collector();
        c.trust();
        ServerConfig.scheme = "https";
        ServerConfig.host = c.host();
        ServerConfig.advertisingId = "00000000-0000-0000-0000-000000000000";
        SdkSettings.foregroundLatency = "0";
        SdkSettings.referrerValue = "";
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        return c;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts AppanalyticsStart and waits until the SDK's requests and their answers are done. */
    public static AppanalyticsStart start(Collector c) throws Exception {
        AppanalyticsStart activity = Robolectric.buildActivity(AppanalyticsStart.class).setup().get();
        settle(c);
        return activity;
    }

    /**
     * Waits (up to 20 s) until a pass sees no new request: a pass idles the main looper (which runs
     * onPostExecute), waits for the AsyncTasks queued so far, and idles again.
     */
    public static void settle(Collector c) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        int last = -1;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.execute(done::countDown);
            if (!done.await(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) break;
            shadowOf(Looper.getMainLooper()).idle();
            int n = c.received.size();
            if (n == last) return;
            last = n;
        }
        throw new AssertionError("tracker requests not settled within 20 s");
    }

    public static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    public static String latency() {
        return app().getSharedPreferences("timeParamsSharedPrefs", Context.MODE_PRIVATE)
                .getString("latencyForeground", null);
    }

    /** What the SDK saved, on one line. */
    public static String saved() {
        SharedPreferences p = prefs();
        return "session_userid=" + p.getString("session_userid", null)
                + " session_count=" + p.getInt("session_count", 0)
                + " object_id=" + p.getString("object_id", null)
                + " playstore_referrer=" + p.getString("playstore_referrer", null)
                + " latencyForeground=" + latency();
    }

    /** The requests from index {@code from} on, with their answers. */
    public static String requests(Collector c, int from) {
        StringBuilder s = new StringBuilder();
        for (Collector.Request r : c.received.subList(from, c.received.size())) {
            s.append("POST /api/v1/").append(r.path);
            if (r.path.equals("sdk")) {
                s.append(" package_name=").append(r.get("package_name"))
                        .append(" userIdTokan=").append(r.get("userIdTokan"));
            } else {
                s.append(" type=").append(r.get("type"))
                        .append(" session_count=").append(r.get("session_count"))
                        .append(" referrer=").append(r.get("referrer"))
                        .append(" userId=").append(r.get("userId"))
                        .append(" deviceObject=").append(r.get("deviceObject"))
                        .append(" android_id=").append(r.get("android_id"))
                        .append("\n  device_data=").append(r.get("device_data"))
                        .append("\n  user_data=").append(r.get("user_data"))
                        .append("\n  time_params=").append(r.get("time_params"));
            }
            s.append("\n  -> ").append(r.answer).append('\n');
        }
        return s.toString();
    }

    /** The runner: starts AppanalyticsStart {@code starts} times against a fresh collector, printing each. */
    public static void run(int starts) throws Exception {
        Collector c = collector();
        try {
            System.out.println("collector https://" + ServerConfig.host);
            for (int i = 1; i <= starts; i++) {
                int from = c.received.size();
                start(c);
                System.out.println("== start " + i + ": AppanalyticsStart");
                System.out.print(requests(c, from));
                System.out.println("saved: " + saved());
            }
        } finally {
            c.stop();
        }
    }
}
