/*
 * Runnable that hides the fragment's loading indicator and then shows the stored message as a
 * centred toast in the fragment's activity.
 */
package com.valdenix.hcesdk.qrpay;

import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;
import my.gov.norlenix.paybills.utils.ToastUtil;

public final class ShowToastRunnable implements Runnable {
    public final String content;
    public final QrCodeDisplayFragment fragment;

    public ShowToastRunnable(QrCodeDisplayFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Fails with NullPointerException on a null fragment before any UI is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismissLoading();
        ToastUtil.showCenter30(fragment.getActivity(), content);
    }
}
