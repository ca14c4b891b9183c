/*
 * Declares the result callbacks a coupon order screen receives for creating, paying and closing an
 * order and for loading coupon info.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.bean.CouponInfoBean;

public interface CouponOrderView {
    void paymentOrderSuccess(String orderData);

    void isActivitySuccess(String isActivity);

    void paymentFail(String errMessage);

    void createOrderFail(String errMessage);

    void getCouponInfoSuccess(CouponInfoBean couponInfoBean);

    void closeOrderSuccess();
}
