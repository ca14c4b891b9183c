/*
 * Runs one of three deferred UI actions on its target, chosen by the type code given at
 * construction. Type 0 shows a progress bar. Type 1 hides the record layout on the face liveness
 * screen. Any other type opens a single-button dialog on the registration activity. The target
 * must match the class its type expects.
 */
package com.valdenix.hcesdk.widget2;

import android.view.View;
import androidx.core.widget.ContentLoadingProgressBar;

import com.valdenix.hcesdk.authcode.DismissDialogCallback;
import com.valdenix.hcesdk.dialogs.SingleButtonDialog;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;

public final class RecordDoneRunnable implements Runnable {
    public final int type;
    public final Object target;

    public RecordDoneRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.target;
                progressBar.show();
                break;
            case 1:
                ((FaceLivenessMatchingAuto) this.target).rlRecord.setVisibility(View.INVISIBLE);
                break;
            default:
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                (activity.unipayDialog = new SingleButtonDialog(activity.mContext)).show();
                activity.unipayDialog.setTitle(activity.getString(R.string.string_invalid_ekyc_session));
                activity.unipayDialog.setMessage(activity.getResources().getString(R.string.string_ok));
                activity.unipayDialog.callback = new DismissDialogCallback(activity);
                break;
        }
    }
}
