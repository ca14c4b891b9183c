package com.valdenix.hcesdk.qrpay;

import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;
import my.gov.norlenix.paybills.utils.ToastUtil;

/**
 * Clears the fragment's state first, then shows content through ToastUtil. The fragment must still
 * be attached for getActivity().
 */
public final class ShowToastRunnable implements Runnable {
    public final String content;
    public final QrCodeDisplayFragment fragment;

    public ShowToastRunnable(QrCodeDisplayFragment qrCodeDisplayFragment, String str) {
        this.fragment = qrCodeDisplayFragment;
        this.content = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QrCodeDisplayFragment qrCodeDisplayFragment = this.fragment;
        String str = this.content;
        KotlinIntrinsics.checkNotNullParameter(qrCodeDisplayFragment, "this$0");
        qrCodeDisplayFragment.dismissLoading();
        ToastUtil.showCenter30(qrCodeDisplayFragment.getActivity(), str);
    }
}
