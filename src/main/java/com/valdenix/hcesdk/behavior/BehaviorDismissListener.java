/*
 * Dialog button handler tied to one BehaviorActivity. Every button that uses it ends in the same
 * result, whatever button index arrives.
 */
package com.valdenix.hcesdk.behavior;

import android.content.DialogInterface;

import com.drabelio.android.phone.zbehavior.activities.BehaviorActivity;

/**
 * Dismisses the dialog and forwards result code 205 to the {@link BehaviorActivity}.
 */
public class BehaviorDismissListener implements DialogInterface.OnClickListener {
    public final BehaviorActivity activity;

    public BehaviorDismissListener(BehaviorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before the result is sent on to the activity.
        dialog.dismiss();
        BehaviorActivity.sendResult(activity, 205, null);
    }
}
