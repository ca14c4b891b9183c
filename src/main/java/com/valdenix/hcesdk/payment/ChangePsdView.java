/*
 * Receives the outcome of a password change: the raw response on success, or an error message.
 */
package com.valdenix.hcesdk.payment;

public interface ChangePsdView {
    void requestChangePsdSuccess(String response);

    void requestChangePsdFail(String message);
}
