/*
 * Shows a FingerprintDialog on the coupon activity. Confirming calls showPsdPayment with tranFlow.
 * Cancelling shows loading and has the presenter, cast to PaymentPresenter, create an order from
 * tranFlow, null, "1" and couponData, so mPresenter must be a PaymentPresenter.
 */
package com.valdenix.hcesdk.coupon;

import com.valdenix.hcesdk.dialogs.FingerprintDialog;

import my.gov.norlenix.paybills.marketing.BeSweptCouponActivity;

public class PaymentDialogRunnable implements Runnable {
    public final BeSweptCouponActivity activity;

    public PaymentDialogRunnable(BeSweptCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new FingerprintDialog(activity.mContext) {
            @Override
            public void onConfirm() {
                activity.showPsdPayment(activity.tranFlow);
            }

            @Override
            public void onCancel() {
                activity.showLoading();
                ((PaymentPresenter) activity.mPresenter).createOrder(activity.tranFlow, null, "1", activity.couponData);
            }
        }.show();
    }
}
