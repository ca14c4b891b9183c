/*
 * Tracks the most recently resumed activity through lifecycle callbacks on one shared instance.
 * onActivityResumed replaces the stored reference each time, onActivityDestroyed clears it only
 * for the activity it holds, and the other callbacks do nothing.
 */
package com.valdenix.hcesdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Remembers the last resumed activity once registered with
 * Application.registerActivityLifecycleCallbacks(ActivityHolder.INSTANCE); null before that.
 */
public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {
    public static final ActivityHolder INSTANCE = new ActivityHolder();

    /**
     * A weak reference, so holding it does not keep a finished activity in memory; get returns
     * null once the activity has been collected.
     */
    private WeakReference<Activity> current;

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an activity that is not the current one leaves the
        // reference alone. Pause and stop never clear it, so a paused activity is still returned.
        if (getCurrentActivity() == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
