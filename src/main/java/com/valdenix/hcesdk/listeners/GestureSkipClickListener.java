/*
 * Click handler for the skip action on the pattern setup screen.
 */
package com.valdenix.hcesdk.listeners;

import android.view.View;

import my.gov.norlenix.paybills.activity.GestureSetActivity;

/**
 * "Skip" on the pattern setup (shown when changing or cancelling a pattern): leaves the stored
 * pattern as it is and closes the screen.
 */
public class GestureSkipClickListener implements View.OnClickListener {
    public final GestureSetActivity activity;

    public GestureSkipClickListener(GestureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same effect as the back button: the screen finishes with no result set and no stored
        // value changed.
        activity.finish();
    }
}
