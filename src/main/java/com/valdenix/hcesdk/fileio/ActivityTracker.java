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

}
