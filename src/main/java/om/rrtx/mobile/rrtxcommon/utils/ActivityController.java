/*
 * A process-wide singleton list of activities. Screens register with addActivity and are removed
 * and finished one at a time or all at once. The list holds strong references, so a screen stays
 * referenced until finishActivity or finishAllActivity removes it.
 */
package om.rrtx.mobile.rrtxcommon.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of a flow so that they can all be closed together.
 */
public class ActivityController {
    private static final ActivityController INSTANCE = new ActivityController();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityController getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so adding a screen twice leaves one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy, so calls that change the list while screens finish cannot break
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
