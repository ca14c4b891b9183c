/*
 * Login outcomes delivered by LoginPresenter and LoginCallback: raw responses on success, a
 * message on failure, and an image result.
 */
package com.valdenix.hcesdk.payment;

public interface LoginView {
    void requestLoginSuccess(String response);

    void requestUserRegisterSuccess(String response);

    void requestFail(String message);

    void requestImageSuccess(String fileName, String localPhotoUrl);
}
