/*
 * Handles the retry choice on the network-error alert. It dismisses the alert, records choice "1"
 * under "network_error", shows a progress dialog through dialogHelper, and uploads the activity's
 * stored result data again.
 */
package com.valdenix.hcesdk.nfcscan;

import android.content.DialogInterface;

import com.drabelio.nfc.NFCScanActivity;

public final class NetworkRetryListener implements DialogInterface.OnClickListener {

    public final NFCScanActivity activity;

    public NetworkRetryListener(NFCScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NFCScanActivity.getAnalytics(activity).reportAlertChoice("network_error", Integer.toString(1));
        activity.dialogHelper.showProgressDialog("", false, null, true);
        // Sends the result object stored when the read succeeded, so retrying needs no new NFC
        // scan.
        NFCScanActivity.uploadData(activity, NFCScanActivity.getResultData(activity));
    }
}
