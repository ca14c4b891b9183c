/*
 * A static list of web screens behind a singleton facade; InitManager reads whether it is empty to
 * tell if the app is set up.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open web page screens, oldest first.
 */
public class WebActivityStack {
    public static List<Activity> activities = new ArrayList<>();
    private static final WebActivityStack INSTANCE = new WebActivityStack();

    public static WebActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a screen only once, so a screen that pushes itself again keeps its first place.
     */
    public void push(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finish(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop, because removing during iteration would throw
        // ConcurrentModificationException.
        activities.clear();
    }

    /** Finishes the newest screens until count remain; 2 leaves the two oldest open. */
    public void backTo(int count) {
        // Math.max makes a negative count act like 0, which finishes every screen. Example: with
        // five screens, backTo(2) finishes the fifth, fourth and third, newest first.
        while (activities.size() > Math.max(count, 0)) {
            activities.remove(activities.size() - 1).finish();
        }
    }
}
