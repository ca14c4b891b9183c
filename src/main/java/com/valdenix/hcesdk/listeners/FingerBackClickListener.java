/*
 * Back click handler for the fingerprint settings screen.
 */
package com.valdenix.hcesdk.listeners;

import android.view.View;

import my.gov.norlenix.paybills.activity.FingerActivity;

/**
 * Back button of the fingerprint settings: stops any listening and closes the screen.
 */
public class FingerBackClickListener implements View.OnClickListener {
    public final FingerActivity activity;

    public FingerBackClickListener(FingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Listening is stopped before finish so the sensor is not left waiting after the screen
        // closes.
        activity.stopListening();
        activity.finish();
    }
}
