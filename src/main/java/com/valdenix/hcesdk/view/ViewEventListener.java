/*
 * Callback for view events that reports the tag, the view, a point count and the event action.
 */
package com.valdenix.hcesdk.view;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(String tag, View view, int pointCount, int eventAction);
}
