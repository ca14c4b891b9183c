/*
 * Callback contract for payment screens. It pairs success and failure methods for order creation,
 * favourite payees, donation, insurance, fees, closing and H5 orders, and adds coupon info and
 * activity results.
 */
package com.valdenix.hcesdk.coupon;

import my.gov.norlenix.paybills.bean.CouponInfoBean;

import org.json.JSONObject;

public interface PaymentOrderView {
    void createOrderSuccess(String result);

    void createOrderFail(String desc);

    void favPayeeUpdateSuccess(boolean data);

    void favPayeeUpdateFail(String errorMessage);

    void favPayeeCheckSuccess(boolean data);

    void favPayeeCheckFail(String errorMessage);

    void favPayeeSubmissionSuccess(String result);

    void favPayeeSubmissionFail(String errorMessage);

    void getCouponInfoSuccess(CouponInfoBean couponInfoBean);

    void paymentOrderSuccess(String toString);
    void donationSubmitFail(String errorMessage);
    void donationSubmitSuccess(String result);
    void isActivitySuccess(String result);
    void insuranceSubmitFail(String errorMessage);
    void insuranceSubmitSuccess(String result);
    void payFeeFail(String errorMessage);
    /**
     * payFeeSuccess is the only method here that gets a parsed JSONObject; the other success
     * methods take a String, a boolean, a bean or nothing.
     */
    void payFeeSuccess(JSONObject jsonObject);
    void closeOrderSuccess();
    void closeOrderFail(String errorMessage);
    void h5createOrderSuccess(String data);
    void h5createOrderFail(String desc);
}
