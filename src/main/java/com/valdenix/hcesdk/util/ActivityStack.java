/*
 * Keeps one process-wide list of activities so they can be finished one at a time or all together.
 * push adds an activity, pop removes and finishes one, and finishAll finishes every entry and then
 * empties the list. The list is static, so every ActivityStack handle works on the same entries.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activityList = new ArrayList<>();
    public static ActivityStack instance = null;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        // An activity that is pushed twice is skipped the second time, so it appears in the list
        // only once.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void finishAll() {
        for (int i = 0; i < activityList.size(); i++) {
            activityList.get(i).finish();
        }
        activityList.clear();
    }

    public void pop(Activity activity) {
        if (activity != null && activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }
}
