/*
 * Despite its name, a click calls NFCScanActivity.requestCancel, so the view it is attached to
 * cancels the scan.
 */
package com.valdenix.hcesdk.nfcscan;

import android.view.View;

import com.drabelio.nfc.NFCScanActivity;

public final class ScanStartListener implements View.OnClickListener {

    public final NFCScanActivity activity;

    public ScanStartListener(NFCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NFCScanActivity.requestCancel(activity);
    }
}
