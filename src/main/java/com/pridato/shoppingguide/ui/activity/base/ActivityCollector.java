/*
 * Keeps a static list of live activities so the app can close its screens in one call.
 * BaseActivity and BaseIndexActivity add themselves near the end of onCreate and remove themselves
 * in onDestroy.
 */
package com.pridato.shoppingguide.ui.activity.base;

import android.app.Activity;

import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                AppLogger.log("ActivityCollector_finishAll---->" +  activity);
                // IndexActivity is left open, so finishAll finishes only the other listed
                // activities that are not already finishing.
                if(!(activity instanceof IndexActivity)){
                    activity.finish();
                }
            }
        }
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
        AppLogger.log("ActivityCollector_addActivity---->" + activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        AppLogger.log("ActivityCollector_removeActivity---->" + activity);
    }

}
