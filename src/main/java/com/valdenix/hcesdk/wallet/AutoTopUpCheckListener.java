/*
 * Locks the auto top-up amount field while its check box is ticked: ticking fills the field with
 * "0.00", tints its underline with a shared common-library color, hides its tip and disables it.
 */
package com.valdenix.hcesdk.wallet;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.view.ViewTintUtils;

public final class AutoTopUpCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SetAutoTopUpActivity activity;

    public AutoTopUpCheckListener(SetAutoTopUpActivity instance) {
        this.activity = instance;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Unticking only re-enables the field; the text, underline tint and hidden tip keep the
        // ticked state until something else changes them.
        if (isChecked) {
            ((EditText) activity.findViewById(R.id.topUpAmtEt)).setText("0.00");
            View findViewById = activity.findViewById(R.id.topUpAmtLine);
            ViewTintUtils.tint(activity, om.rrtx.mobile.rrtxcommon.R.color.color_8D8D8D, findViewById);
            ((TextView) activity.findViewById(R.id.topUpAmtTip)).setVisibility(View.GONE);
            ((EditText) activity.findViewById(R.id.topUpAmtEt)).setEnabled(false);
            return;
        }
        ((EditText) activity.findViewById(R.id.topUpAmtEt)).setEnabled(true);
    }
}
