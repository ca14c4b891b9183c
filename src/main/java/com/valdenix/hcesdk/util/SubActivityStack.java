/*
 * A singleton facade over a static list: push adds a screen once, and finishAll finishes every
 * listed screen and empties the list.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of a sub-flow, finished together when the user goes back to the home page.
 */
public class SubActivityStack {
    /**
     * Public and static, so code can change the list directly without push's duplicate check.
     */
    public static List<Activity> activities = new ArrayList<>();
    private static final SubActivityStack INSTANCE = new SubActivityStack();

    public static SubActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop, because removing during iteration would throw
        // ConcurrentModificationException.
        activities.clear();
    }
}
