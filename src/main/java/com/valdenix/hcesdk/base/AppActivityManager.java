/*
 * Process-wide single instance, created eagerly when the class loads, holding a mutable list of
 * activities.
 */
package com.valdenix.hcesdk.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the screens that are alive: each base activity adds itself in onCreate and removes itself
 * in onDestroy.
 */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    /**
     * A plain ArrayList with no synchronisation, which callers change directly.
     */
    public final List<Activity> activities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }
}
