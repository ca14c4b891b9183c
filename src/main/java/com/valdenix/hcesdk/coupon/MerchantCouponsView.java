/*
 * Screen callbacks for merchant coupon results: a raw get-coupons response, or a
 * MerchantCouponsBean from a load or a load-more.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.bean.MerchantCouponsBean;

public abstract interface MerchantCouponsView {
    public abstract void requestGetCouponsSuccess(String response);

    public abstract void requestMerchantCouponsMoreSuccess(MerchantCouponsBean bean);

    public abstract void requestMerchantCouponsSuccess(MerchantCouponsBean bean);
}
