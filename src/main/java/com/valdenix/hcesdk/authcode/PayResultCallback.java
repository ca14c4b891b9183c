/*
 * Four result callbacks, paired as success and failure of two operations.
 */
package com.valdenix.hcesdk.authcode;

public interface PayResultCallback {
    void isPayCashSuccess(String errorNo);
    void isPayCashFail(String errorMsg);
    void shakeSuccess(String orderNo);
    void shakeFail(String errorMsg);
}
