/*
 * Callbacks through which the registration steps report results: the failure methods carry a
 * message, the success methods a phone string.
 */
package com.valdenix.hcesdk.perinfo;

public interface RegistrationView {
    void mobileCodeFail(String msg);

    void registrationFail(String msg);

    void registrationSuccess(String phone);

    void sendMessageSuccess(String phone);

    void supplementFail(String msg);

    void supplementSuccess(String phone);

    void verifyEkycFail(String msg);

    void verifyEkycSuccess(String phone);

    void verifyNextFail(String msg);

    void verifyNextSuccess(String phone);
}
