/*
 * Robolectric tests of the analytics start-up flow, run against a Collector from TrackerHost that
 * records each request by endpoint and can refuse requests. They check that: the first start
 * registers the user and sends INSTALL; later starts send OPEN with a rising session count;
 * refused requests change nothing stored and are sent again; a referrer broadcast is stored and
 * sent; the foreground latency is measured once and afterwards read from preferences.
 */
package com.mivatia.sdk.appanalyticstracker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import host.Collector;
import host.TrackerHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    private Collector c;
    /**
     * The tracker's preferences, read to check what each request saved.
     */
    private final SharedPreferences prefs = TrackerHost.prefs();

    @Before
    public void setUp() throws Exception {
        c = TrackerHost.collector();
    }

    @After
    public void tearDown() {
        // Stops the collector so that each test starts with a fresh one.
        c.stop();
    }

    /** Starts AppanalyticsStart and returns the session request it sent, checking its type and count. */
    private Collector.Request start(String type, int count) throws Exception {
        // The count is taken before the start, so the new request is found by index whatever
        // earlier starts in the same test sent.
        int before = c.on("device").size();
        TrackerHost.start(c);
        List<Collector.Request> device = c.on("device");
        assertEquals(before + 1, device.size());
        Collector.Request r = device.get(before);
        assertEquals(type, r.get("type"));
        assertEquals(String.valueOf(count), r.get("session_count"));
        return r;
    }

    @Test
    public void firstStartRegistersAndSendsInstall_laterStartSendsOpen() throws Exception {
        AppanalyticsStart a = TrackerHost.start(c);
        // The activity's content view has a FrameLayout as its first child.
        assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
        Collector.Request sdk = c.on("sdk").get(0);
        assertEquals(a.getPackageName(), sdk.get("package_name"));
        assertEquals("100000", sdk.get("userIdTokan"));
        String user = prefs.getString("session_userid", "");
        // The registration answer must contain the user id the tracker then saved.
        assertTrue(sdk.answer, !user.isEmpty() && sdk.answer.contains(user));

        Collector.Request install = c.on("device").get(0);
        assertEquals("INSTALL", install.get("type"));
        assertEquals("0", install.get("session_count"));
        assertEquals(user, install.get("userId"));
        assertEquals(TrackerHost.ANDROID_ID, install.get("android_id"));
        // With no referrer saved, the request's top-level referrer field is the text "null".
        assertEquals("null", install.get("referrer"));
        // The advertising id reaches device_data through DeviceInfoCollector.getDeviceInfo.
        assertEquals("advertId", new JSONObject(install.get("device_data")).getString("advertisingId"));
        // The request carries the count from before the increment: 0 is sent and 1 is saved.
        assertEquals(1, prefs.getInt("session_count", 0));
        String object = prefs.getString("object_id", "");
        assertTrue(install.answer, !object.isEmpty() && install.answer.contains(object));

        // A second start sends OPEN with count 1 and no new sdk registration, reusing the saved
        // object id.
        Collector.Request open = start("OPEN", 1);
        assertEquals(1, c.on("sdk").size());
        assertEquals(object, open.get("deviceObject"));
        assertEquals(user, open.get("userId"));
        assertTrue(open.answer.contains(object));
        assertEquals(2, prefs.getInt("session_count", 0));
        assertEquals(object, prefs.getString("object_id", ""));
    }

    @Test
    public void refusedRequestsChangeNothingAndAreSentAgain() throws Exception {
        // While requests are refused, the sdk request is still sent, but no device request follows
        // and nothing is saved.
        c.refuse = true;
        TrackerHost.start(c);
        assertEquals(1, c.on("sdk").size());
        assertTrue(c.on("device").isEmpty());
        assertTrue(prefs.getAll().isEmpty());

        c.refuse = false;
        start("INSTALL", 0);
        assertEquals(2, c.on("sdk").size());
        Map<String, ?> saved = new HashMap<>(prefs.getAll());

        // A refused OPEN leaves prefs exactly as they were, so the next accepted start still sends
        // count 1 and the saved count reaches 2.
        c.refuse = true;
        start("OPEN", 1);
        assertEquals(saved, prefs.getAll());
        c.refuse = false;
        start("OPEN", 1);
        assertEquals(2, prefs.getInt("session_count", 0));
    }

    @Test
    public void referrerBroadcastIsSavedAndSent() throws Exception {
        String referrer = "utm_source=test&utm_medium=cpc";
        Context app = TrackerHost.app();
        // Idling the main looper lets the broadcast receiver run before the check.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(referrer, prefs.getString("playstore_referrer", null));

        Collector.Request r = start("INSTALL", 0);
        assertEquals(referrer, r.get("referrer"));
        // The referrer goes both as a top-level field and inside user_data, which getAppInfo
        // builds.
        assertEquals(referrer, new JSONObject(r.get("user_data")).getString("referrer"));
    }

    @Test
    public void foregroundLatencyIsStoredOnceAndSent() throws Exception {
        // Created but not started: the latency is stored only once the activity resumes.
        ActivityController<AppanalyticsStart> first = Robolectric.buildActivity(AppanalyticsStart.class).create();
        assertNull(TrackerHost.latency());
        first.start().resume();
        String latency = TrackerHost.latency();
        assertTrue(latency, Long.parseLong(latency) >= 0);
        TrackerHost.settle(c);
        assertEquals(latency, new JSONObject(c.on("device").get(0).get("time_params")).getString("latencyForeground"));

        // A value written straight into timeParamsSharedPrefs wins over the measured one on the
        // next start, because getInstallTimeParams copies a stored latency into SdkSettings.
        TrackerHost.app().getSharedPreferences("timeParamsSharedPrefs", Context.MODE_PRIVATE)
                .edit().putString("latencyForeground", "424242").commit();
        Collector.Request open = start("OPEN", 1);
        assertEquals("424242", TrackerHost.latency());
        assertEquals("424242", new JSONObject(open.get("time_params")).getString("latencyForeground"));
    }
}
