/*
 * Outcomes of a forgot-password send: email sent, mobile sent, or failure message.
 */
package com.valdenix.hcesdk.perinfo;

public interface ForgotPasswordView {


    void sendSuccessEmail(String email);

    void sendSuccessMobile(String mobileNo);
    void sendFail(String msg);


}
