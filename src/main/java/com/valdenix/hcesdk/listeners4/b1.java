package com.valdenix.hcesdk.listeners4;

import android.view.View;

import my.gov.norlenix.paybills.base.BaseWVActivity;

/** Button of a web screen's dialog; 2 = "I know" of the membership dialog, which closes it. */
public class b1 implements View.OnClickListener {
    public final BaseWVActivity activity;
    public final int type;

    public b1(BaseWVActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 2 && activity.membershipDialog != null) {
            activity.membershipDialog.dismiss();
        }
    }
}
