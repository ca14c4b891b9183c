package com.valdenix.hcesdk.base;

import android.app.Dialog;
import android.view.View;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseWVActivity;

/**
 * "What's next?" of the membership-card-activated dialog: shows the explanation part (with its
 * "I know" button) in place of the link.
 */
public class i implements View.OnClickListener {
    public final BaseWVActivity activity;
    public final String memberCardNo;

    public i(BaseWVActivity activity, String memberCardNo) {
        this.activity = activity;
        this.memberCardNo = memberCardNo;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = activity.membershipDialog;
        if (dialog != null) {
            dialog.findViewById(R.id.constraint_iknow_part).setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
        }
    }
}
