// Stand-in for the xckj statistics SDK agent (not served by any registry): keeps the page and event
// calls in memory and logs them; nothing is sent anywhere.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatAgent {
    private static final String TAG = "StatAgent";
    private static final List<String> sEvents = new ArrayList<>();

    public static void onResume(String pageName) {
        record("resume:" + pageName);
    }

    public static void onPause() {
        record("pause");
    }

    public static void onPageStart(String pageName) {
        record("start:" + pageName);
    }

    public static void onPageEnd() {
        record("end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    /** The calls so far, oldest first: "resume:<name>", "pause", "start:<name>", "end", "event:<id>:<label>". */
    public static List<String> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }

    private static void record(String event) {
        synchronized (sEvents) {
            sEvents.add(event);
        }
        Log.d(TAG, event);
    }
}
