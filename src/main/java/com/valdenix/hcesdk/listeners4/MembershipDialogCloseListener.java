/*
 * Click handler for a button on a web screen's dialog, selected by type.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import my.gov.norlenix.paybills.base.BaseWVActivity;

/** Button of a web screen's dialog; 2 = "I know" of the membership dialog, which closes it. */
public class MembershipDialogCloseListener implements View.OnClickListener {
    public final BaseWVActivity activity;
    public final int type;

    public MembershipDialogCloseListener(BaseWVActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Other type values do nothing, and the null check covers a click when the dialog was
        // never created.
        if (type == 2 && activity.membershipDialog != null) {
            activity.membershipDialog.dismiss();
        }
    }
}
