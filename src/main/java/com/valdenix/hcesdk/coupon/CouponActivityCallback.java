/*
 * One listener object serving two screens. host is cast to the matching activity on each event, so
 * an instance must be built with a CouponActivity if it receives coupon results, or with a
 * BankResultActivity if it receives switch changes; any other host throws ClassCastException.
 */
package com.valdenix.hcesdk.coupon;

import com.lorvatia.xmarketing.CouponCallback;
import com.lorvatia.xmarketing.bean.CouponBean;
import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.topup.BankResultActivity;

// Shared callback: coupon selection for CouponActivity, switch changes for BankResultActivity
public final class CouponActivityCallback
        implements CouponCallback, SwitchButton.OnCheckedChangeListener {
    public final Object host;

    public CouponActivityCallback(BaseSuperActivity activity) {
        super();
        this.host = activity;
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        ((BankResultActivity) host).autoTopUpEnabled = isChecked;
    }

    @Override
    public final void onCouponCallback(CouponBean result) {
        CouponActivity activity = (CouponActivity) host;
        activity.updateCouponData(result);
    }
}
