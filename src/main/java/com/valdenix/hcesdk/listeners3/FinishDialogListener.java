package com.valdenix.hcesdk.listeners3;

import android.app.Activity;
import android.content.DialogInterface;

import com.obrarel.ekyc110.root.BaseActivity2;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;

    public FinishDialogListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseActivity2 baseActivity = this.activity;
        // The cancelled result is set before finishing so the caller receives it.
        baseActivity.setResult(Activity.RESULT_CANCELED);
        baseActivity.finish();
    }
}
