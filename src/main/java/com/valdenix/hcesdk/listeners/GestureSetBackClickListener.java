/*
 * Back click handler for the pattern setup screen.
 */
package com.valdenix.hcesdk.listeners;

import android.view.View;

import my.gov.norlenix.paybills.activity.GestureSetActivity;

/**
 * Back button of the pattern setup: leaves without changing the stored pattern.
 */
public class GestureSetBackClickListener implements View.OnClickListener {
    public final GestureSetActivity activity;

    public GestureSetBackClickListener(GestureSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finish is called, so nothing is written before the screen closes.
        activity.finish();
    }
}
