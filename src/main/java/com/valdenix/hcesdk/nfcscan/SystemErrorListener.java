/*
 * Handles the confirm choice on the system-error alert. It records choice "1" under
 * "systemException_error", dismisses the dialog, and wraps the error message in a
 * BioFragmentResponse. The activity then sends that response and finishes.
 */
package com.valdenix.hcesdk.nfcscan;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse;
import com.valdenix.hcesdk.nfc.NfcTracker;
import com.drabelio.nfc.NFCScanActivity;

public final class SystemErrorListener implements DialogInterface.OnClickListener {
    public final NFCScanActivity activity;
    public final String message;

    public SystemErrorListener(NFCScanActivity activity, String errorMessage) {
        this.activity = activity;
        this.message = errorMessage;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NfcTracker tracker = NFCScanActivity.getAnalytics(activity);
        tracker.reportAlertChoice("systemException_error", Integer.toString(1));

        dialog.dismiss();

        BioUploadResult bioUploadResult = new BioUploadResult();
        // A null or empty message leaves subCode at the value a fresh BioUploadResult starts with,
        // so the response carries that default.
        if (!TextUtils.isEmpty(message)) {
            bioUploadResult.subCode = message;
        }
        BioFragmentResponse fragmentResponse = new BioFragmentResponse();
        // Only subCode and subMsg are copied. subMsg is never set in this method, so it keeps
        // BioUploadResult's initial value.
        fragmentResponse.subCode = bioUploadResult.subCode;
        fragmentResponse.subMsg = bioUploadResult.subMsg;
        this.activity.sendResponse(fragmentResponse);
        this.activity.finish();
    }
}
