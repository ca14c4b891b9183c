/*
 * Event logger with no backing service. getInstance builds a new tracker around the application
 * context each time. logEvent and trackEvent both write the event name and its Bundle at info
 * level under the tag "AnalyticsTracker".
 */
package com.valdenix.hcesdk.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Records app events such as a completed registration; no analytics service is linked, so
 * events go to the system log.
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public final Context context;

    private AnalyticsTracker(Context context) {
        // Keeps the application context, so a tracker built from an activity does not hold that
        // activity.
        this.context = context.getApplicationContext();
    }

    public static AnalyticsTracker getInstance(Context context) {
        // A new object on each call; no instance is cached.
        return new AnalyticsTracker(context);
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Example: event "register" with null parameters logs just "register"; otherwise a space
        // and the Bundle's text follow.
        Log.i(TAG, eventName + (parameters == null ? "" : " " + parameters));
    }

    public void trackEvent(String eventName, Bundle parameters) {
        logEvent(eventName, parameters);
    }
}
