/*
 * Callback interface that delivers results of order-related requests: rate, limit query,
 * signature, order creation and bank card list. Failures arrive through requestFail, or
 * requestRateFail for rates.
 */
package com.valdenix.hcesdk.bankcard;

import java.util.ArrayList;

import my.gov.norlenix.paybills.bean.BankCardBean;

public interface OrderCallback {

    void rateSuccess(String convertRate);

    /* request fail callback */
    void requestFail(String errorMessage);

    /* limit query success */
    void limitQuerySuccess(String maxAmount, String minAmount, String mccCode);

    void signatureSuccess(String signature);

    void createOrderSuccess(String orderId);

    /*
    * callback success
    * param bankCardBeanArrayList
    * */
    void isHasBankSuccess(ArrayList<BankCardBean> bankCardBeanArrayList);

    void requestRateFail(String errorMaessage);
}
