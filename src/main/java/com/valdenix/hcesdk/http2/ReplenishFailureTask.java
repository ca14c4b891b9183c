/*
 * Main-thread task run by ReplenishCallback on failure. It shows loading, asks the presenter to
 * refresh for a token failure, turns the pay switch off and shows a toast, in the same order as
 * CardProvisionCallback's no-token branch.
 */
package com.valdenix.hcesdk.http2;

import com.suke.widget.SwitchButton;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;

public final class ReplenishFailureTask implements Runnable {
    public final NfcPaySettingActivity activity;

    public ReplenishFailureTask(NfcPaySettingActivity nfcPaySettingActivity) {
        this.activity = nfcPaySettingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NfcPaySettingActivity nfcPaySettingActivity = this.activity;
        // Throws before any UI change if the activity reference is null.
        Intrinsics.checkNotNullParameter(nfcPaySettingActivity, "");
        nfcPaySettingActivity.showLoading();
        ((NfcSettingPresenter) nfcPaySettingActivity.mPresenter).refreshOnTokenFailure();
        ((SwitchButton) nfcPaySettingActivity.findViewById(R.id.paySb)).setChecked(false);
        ToastUtil.showCenter30(nfcPaySettingActivity, "local replenish Token LUK failure");
    }
}
