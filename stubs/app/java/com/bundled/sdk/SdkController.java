// Stand-in for the bundled analytics SDK, which is not shipped here (see the class comment).
package com.bundled.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bundled analytics SDK, which is not shipped here. It keeps the values given
 * for the next event and records each tracked event with them, so a run's log and a test can
 * see what the game reported.
 */
public final class SdkController {

    private static final Map<String, String> pending = new LinkedHashMap<String, String>();
    private static final List<String> tracked = new ArrayList<String>();

    private SdkController() {
    }

    public static synchronized void addEventToMap(String key, String value) {
        pending.put(key, value);
    }

    public static synchronized void trackCustomEvent(String name) {
        String event = name + " " + pending;
        pending.clear();
        tracked.add(event);
        Log.i("SdkController", "tracked " + event);
    }

    /** Each tracked event as its name followed by its values, oldest first. */
    public static synchronized List<String> getTrackedEvents() {
        return new ArrayList<String>(tracked);
    }
}
