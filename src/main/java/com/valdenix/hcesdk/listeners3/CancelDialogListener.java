package com.valdenix.hcesdk.listeners3;

import android.content.DialogInterface;

import com.obrarel.ekyc110.root.BaseActivity2;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final BaseActivity2 activity;

    public CancelDialogListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any button closes the activity through its cancel path, whichever button was pressed.
        this.activity.finishWithCancel();
    }
}
