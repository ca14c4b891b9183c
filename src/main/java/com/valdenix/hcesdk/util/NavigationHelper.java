/*
 * A singleton list of native screens that join through start and leave through back or reset.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The native screens opened from a web page, oldest first: back closes one, reset closes them all.
 */
public class NavigationHelper {
    /**
     * Holds strong references, so a screen stays referenced until back or reset removes it.
     */
    public final List<Activity> activities = new ArrayList<>();
    private static final NavigationHelper INSTANCE = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }

    public static void start(Activity activity) {
        // The contains check keeps a screen that calls start twice from being listed, and later
        // finished, twice.
        if (!INSTANCE.activities.contains(activity)) {
            INSTANCE.activities.add(activity);
        }
    }

    public void back(Activity activity) {
        activities.remove(activity);
        // Finishes the activity even when it was never added to the list.
        activity.finish();
    }

    public void reset() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Emptied after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException.
        activities.clear();
    }
}
