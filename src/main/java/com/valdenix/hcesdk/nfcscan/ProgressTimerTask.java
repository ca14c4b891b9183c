/*
 * Runs on a java.util.Timer thread and forwards each tick to the UI thread, where the views are
 * changed.
 */
package com.valdenix.hcesdk.nfcscan;

import com.drabelio.nfc.NFCScanActivity;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {

    public final NFCScanActivity activity;

    public ProgressTimerTask(NFCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ProgressFrameRunnable(this));
    }
}
