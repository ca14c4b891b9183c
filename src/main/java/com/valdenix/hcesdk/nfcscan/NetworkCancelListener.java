/*
 * Handles the cancel choice on the network-error alert. It dismisses the alert, records choice "0"
 * under "network_error" with the activity's tracker, then ends the scan by delivering
 * ScanErrorCode.NETWORK_ERROR's code.
 */
package com.valdenix.hcesdk.nfcscan;

import android.content.DialogInterface;

import com.valdenix.hcesdk.result.ScanErrorCode;
import com.drabelio.nfc.NFCScanActivity;

public final class NetworkCancelListener implements DialogInterface.OnClickListener {
    public final NFCScanActivity activity;

    public NetworkCancelListener(NFCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NFCScanActivity.getAnalytics(activity).reportAlertChoice("network_error", Integer.toString(0));
        NFCScanActivity.deliverResult(activity, ScanErrorCode.NETWORK_ERROR.code);
    }
}
