/*
 * Keeps one shared list of activities, created lazily by the first getInstance call and reused
 * after that; callers register activities through track so a later flow can reach and finish them.
 */
package com.valdenix.hcesdk.fileio;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * ActivityTracker - Holds a list of activities.
 */
public class ActivityTracker {

    public static ActivityTracker instance;
    public List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /** Adds the activity so a later flow can finish it. */
    public void track(Activity activity) {
        activities.add(activity);
    }

}
