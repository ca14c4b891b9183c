/*
 * Runnable that calls CouponActivity.showPsdPayment with the activity's transFlow, read when it
 * runs rather than when it is built.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.marketing.CouponActivity;

public final class ShowPsdPaymentRunnable implements Runnable {
    public final CouponActivity activity;

    public final void run() {
        CouponActivity couponActivity = this.activity;
        couponActivity.showPsdPayment(couponActivity.transFlow);
    }

    public ShowPsdPaymentRunnable(CouponActivity couponActivity) {
        this.activity = couponActivity;
    }
}
