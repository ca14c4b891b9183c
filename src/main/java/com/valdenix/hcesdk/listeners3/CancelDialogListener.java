/*
 * A dialog button handler that closes the activity through its own finishWithCancel, whatever
 * button index it receives.
 */
package com.valdenix.hcesdk.listeners3;

import android.content.DialogInterface;

import com.obrarel.ekyc110.root.EkycBaseActivity;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final EkycBaseActivity activity;

    public CancelDialogListener(EkycBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finishWithCancel();
    }
}
