/*
 * Holds a result code and passes it, together with the activity, to NFCScanActivity.deliverResult
 * when run, so the delivery can be posted for later.
 */
package com.valdenix.hcesdk.nfcscan;

import com.drabelio.nfc.NFCScanActivity;

public final class ResultRunnable implements Runnable {
    public final NFCScanActivity activity;
    public final int code;

    // finishes the activity with the given code when run
    public ResultRunnable(NFCScanActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        NFCScanActivity.deliverResult(activity, this.code);
    }
}
