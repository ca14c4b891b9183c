/*
 * Listener for the show-track switch on the gesture settings screen.
 */
package com.valdenix.hcesdk.listeners;

import android.widget.CompoundButton;

import com.valdenix.hcesdk.util.ChecksumRegistry;

import my.gov.norlenix.paybills.activity.GestureActivity;

/**
 * "Show track" switch of the gesture settings: stores "0" (track drawn) when on and "1" (hidden)
 * when off, the value FingerprintPrefs.getShowGesturePath reads.
 */
public class GestureTrackSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GestureActivity activity;

    public GestureTrackSwitchListener(GestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The encoding is inverted: checked writes "0" and unchecked writes "1". A value is
        // written on every change, including changes made by calling setChecked from code.
        ChecksumRegistry.putString(activity, "showGesturePath", isChecked ? "0" : "1");
    }
}
