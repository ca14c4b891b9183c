/*
 * Detaches registered view types from the window of each destroyed activity, and destroys any
 * WebView among them. Android calls onActivityDestroyed once INSTANCE is registered as a lifecycle
 * callback. That call walks the decor view tree depth first through release, which unhooks
 * matching views from their parents. viewTypes is read on every walk, so types added later apply
 * to every activity destroyed after that point. All the other lifecycle callbacks are left empty.
 */
package com.valdenix.hcesdk.z1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;

/**
 * Releases heavy views when their activity is destroyed: every view whose type is in viewTypes is taken
 * out of its parent (a WebView is also destroyed), so it cannot keep the dead activity alive.
 * BaseApp registers the one INSTANCE and fills viewTypes.
 */
public final class ViewReleaser implements Application.ActivityLifecycleCallbacks {
    public static final ViewReleaser INSTANCE = new ViewReleaser();

    /** The view types to release. */
    public final Set<Class<?>> viewTypes = new HashSet<>();

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The decor view is the root of the activity's window, so the walk covers every view the
        // activity shows.
        release(activity.getWindow().getDecorView());
    }

    private void release(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited from last to first, so removing child i does not shift the
            // indexes of children still to be visited. Children are also handled before their own
            // group is checked, so matching views inside a matching group are released first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                release(group.getChildAt(i));
            }
        }
        for (Class<?> type : viewTypes) {
            // A view is removed only when its parent is a ViewGroup; a view already detached is
            // left alone.
            if (type.isInstance(view) && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
                if (view instanceof WebView) {
                    ((WebView) view).destroy();
                }
                // Stops after the first matching type, so a view that is an instance of several
                // listed types is removed and destroyed only once.
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
