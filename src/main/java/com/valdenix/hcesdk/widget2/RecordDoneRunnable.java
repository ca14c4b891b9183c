package com.valdenix.hcesdk.widget2;

import androidx.core.widget.ContentLoadingProgressBar;

import com.valdenix.hcesdk.authcode.DismissDialogCallback;
import com.valdenix.hcesdk.dialogs.SingleButtonDialog;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;

/**
 * Type selects the action; target must be of the class cast in that branch.
 */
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
                progressBar.mPostedShow = false;
                // A dismissal before this runs keeps the bar hidden. mStartTime feeds the 500 ms
                // minimum shown time in ActionRunnable type 0.
                if (!progressBar.mDismissed) {
                    progressBar.mStartTime = System.currentTimeMillis();
                    progressBar.setVisibility(0);
                }
                break;
            case 1:
                ((FaceLivenessMatchingAuto) this.target).rlRecord.setVisibility(4);
                break;
            default:
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                (activity.dialog = new SingleButtonDialog(activity.mContext)).show();
                activity.dialog.setTitle(activity.getString(2131756039));
                activity.dialog.setMessage(activity.getResources().getString(2131756095));
                activity.dialog.callback = new DismissDialogCallback(activity);
                break;
        }
    }
}
