/*
 * Bridge from the chip reader to the scan screen: each notifyState call becomes a ScanStateUpdater
 * that runs on the activity's UI thread.
 */
package com.valdenix.hcesdk.callback;

import android.app.Activity;

import com.valdenix.hcesdk.nfcscan.ScanStateUpdater;

import java.util.HashMap;

/**
 * Hands the chip read's state changes (1 start, 2 reading, 3 read with its fields, 2002/2003
 * failed) to the scan screen, on its UI thread.
 */
public final class NfcLogger {
    public final Activity activity;

    public NfcLogger(Activity activity) {
        this.activity = activity;
    }

    public final void notifyState(int state, HashMap params) {
        // runOnUiThread runs the updater at once when already on the UI thread and posts it
        // otherwise, so reader threads can call this directly.
        activity.runOnUiThread(new ScanStateUpdater(this, state, params));
    }
}
