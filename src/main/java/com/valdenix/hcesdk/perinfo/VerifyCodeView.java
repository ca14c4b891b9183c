/*
 * Receives success data for the message code and next-confirmation steps.
 */
package com.valdenix.hcesdk.perinfo;

public interface VerifyCodeView {
    void messageCodeSuccess(String data);

    void nextConfirmSuccess(String data);
}
