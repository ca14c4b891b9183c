/*
 * A singleton list that screens join through register; clear finishes them all and empties the
 * list.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens to close when a notification opens the message centre.
 */
public class NotifyManager {
    /**
     * Strong references: a registered screen stays referenced until clear runs.
     */
    public final List<Activity> activities = new ArrayList<>();
    private static final NotifyManager INSTANCE = new NotifyManager();

    public static NotifyManager getInstance() {
        return INSTANCE;
    }

    public static void register(Activity activity) {
        if (!INSTANCE.activities.contains(activity)) {
            INSTANCE.activities.add(activity);
        }
    }

    /** Finishes every registered screen that is still open. */
    public void clear() {
        for (Activity activity : activities) {
            // Skips screens already closing, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied after the loop, because removing while iterating would throw
        // ConcurrentModificationException.
        activities.clear();
    }
}
