/*
 * Back click handler that closes the gesture settings screen and changes nothing else.
 */
package com.valdenix.hcesdk.listeners;

import android.view.View;

import my.gov.norlenix.paybills.activity.GestureActivity;

/**
 * Back button of the gesture settings screen.
 */
public class GestureBackClickListener implements View.OnClickListener {
    public final GestureActivity activity;

    public GestureBackClickListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
