/*
 * Fingerprint dialog for ShowTopUpActivity. onConfirm opens the activity's password entry.
 * onCancel shows loading and starts the top-up through TopUpPresenter with no password and
 * isFingerprint "1".
 */
package com.valdenix.hcesdk.wallet;

import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

import com.valdenix.hcesdk.dialogs.FingerprintDialog;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TopUpPaymentCallback extends FingerprintDialog {
    @NotNull
    public final ShowTopUpActivity activity;

    public TopUpPaymentCallback(@NotNull ShowTopUpActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.showPsdPayment();
    }

    @Override
    public void onCancel() {
        activity.showLoading();
        TopUpPresenter presenter = (TopUpPresenter) activity.mPresenter;
        String mTopUpNo = activity.getMTopUpNo();
        // Throws if the activity has no top-up number, after loading has already been shown.
        Intrinsics.checkNotNull(mTopUpNo);
        presenter.topUp(mTopUpNo, null, "1");
    }
}
