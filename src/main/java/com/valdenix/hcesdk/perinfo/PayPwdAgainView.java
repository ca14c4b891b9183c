/*
 * Outcome callbacks for payment password steps, carrying a failure message or a phone string.
 */
package com.valdenix.hcesdk.perinfo;

public interface PayPwdAgainView {

    void payPwdAgainFail(String msg);

    void payPwdAgainSuccess(String phone);

    void payPwdSuccess(String phone);
}
