/*
 * Send outcome callbacks: success carries nothing, failure carries an error message.
 */
package com.valdenix.hcesdk.authcode;

public interface SendResultView {
    void sendSuccess();
    void sendFail(String error);
}
