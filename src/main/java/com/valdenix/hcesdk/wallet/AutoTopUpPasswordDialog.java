/*
 * Fingerprint dialog for the auto top-up screen: confirming hands over to the activity's password
 * payment, while cancelling submits the settings directly with the current form values.
 */
package com.valdenix.hcesdk.wallet;

import android.widget.CheckBox;
import android.widget.EditText;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

import com.valdenix.hcesdk.dialogs.FingerprintDialog;
import kotlin.jvm.internal.Intrinsics;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

public final class AutoTopUpPasswordDialog extends FingerprintDialog {
    public final SetAutoTopUpActivity activity;

    public AutoTopUpPasswordDialog(SetAutoTopUpActivity instance) {
        super(instance);
        this.activity = instance;
    }

    @Override
    public void onConfirm() {
        this.activity.showPsdPayment();
    }

    @Override
    public void onCancel() {
        this.activity.showLoading();
        // Grouping commas are dropped before submitting, so "1,000.00" is sent as "1000.00".
        String lessAmt = StringUtils.replace(((EditText) this.activity.findViewById(R.id.lessAmtEt)).getText().toString(), ",", "", false, 4);
        String topUpAmt = StringUtils.replace(((EditText) this.activity.findViewById(R.id.topUpAmtEt)).getText().toString(), ",", "", false, 4);
        AutoTopUpPresenter presenter = (AutoTopUpPresenter) this.activity.mPresenter;
        String topUpNo = this.activity.topUpNo;
        Intrinsics.checkNotNull(topUpNo);
        // The tick state of topUpCb is sent with the amounts; topUpNo must already be set or the
        // null check above throws.
        presenter.submitTopUp(topUpNo, lessAmt, topUpAmt, ((CheckBox) this.activity.findViewById(R.id.topUpCb)).isChecked(), null, "1");
    }
}
