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
 * Releases heavy views when their activity is destroyed: every view whose type is in b is taken
 * out of its parent (a WebView is also destroyed), so it cannot keep the dead activity alive.
 * BaseApp registers the one instance c and fills b.
 */
public final class b implements Application.ActivityLifecycleCallbacks {
    public static final b c = new b();

    /** The view types to release. */
    public final Set<Class<?>> b = new HashSet<>();

    @Override
    public void onActivityDestroyed(Activity activity) {
        release(activity.getWindow().getDecorView());
    }

    private void release(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                release(group.getChildAt(i));
            }
        }
        for (Class<?> type : b) {
            if (type.isInstance(view) && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
                if (view instanceof WebView) {
                    ((WebView) view).destroy();
                }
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
