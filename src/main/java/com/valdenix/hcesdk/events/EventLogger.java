/*
 * Each newLogger call creates a fresh logger; logEvent writes one info line tagged EventLogger.
 */
package com.valdenix.hcesdk.events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * App event logger of the pages' FBPlugin (the marketing events SDK's newLogger/logEvent calls).
 * No events SDK is linked here, so each event is written to the log with its parameters.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";

    public final Context context;

    public EventLogger(Context context) {
        this.context = context;
    }

    public static EventLogger newLogger(Context context) {
        return new EventLogger(context);
    }

    public void logEvent(String eventName, Bundle parameters) {
        // A null Bundle logs only the name, e.g. logEvent("open", null) writes "open"; otherwise
        // the Bundle's own toString follows a space.
        Log.i(TAG, eventName + (parameters == null ? "" : " " + parameters));
    }
}
