/*
 * A dialog button handler that ends the activity as cancelled by setting the result and finishing
 * directly. CancelDialogListener does the same job through finishWithCancel instead.
 */
package com.valdenix.hcesdk.listeners3;

import android.app.Activity;
import android.content.DialogInterface;

import com.obrarel.ekyc110.root.EkycBaseActivity;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final EkycBaseActivity activity;

    public FinishDialogListener(EkycBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EkycBaseActivity baseActivity = this.activity;
        // The cancelled result is set before finishing so the caller receives it.
        baseActivity.setResult(Activity.RESULT_CANCELED);
        baseActivity.finish();
    }
}
