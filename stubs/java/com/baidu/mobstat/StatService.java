// Stand-in for the Baidu Mobile Statistics SDK (not served by any registry): keeps the page calls
// in memory and logs them; nothing is sent anywhere.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    private static final String TAG = "StatService";
    private static final List<String> sEvents = new ArrayList<>();

    public static void onPageStart(Context context, String pageName) {
        record("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("end:" + pageName);
    }

    /** The calls so far, oldest first, as "start:<name>" / "end:<name>". */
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
