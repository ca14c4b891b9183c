/*
 * Lists the success and fail callbacks a screen implements to hear back from EkycPresenter and its
 * callback classes. Each fail method receives either the transport error text or the server's
 * ResMsg. In the presenter, the two-string success methods receive ResData and then ResTime, and
 * ekycChangeMobileNoSuccess receives ResData.
 */
package com.valdenix.hcesdk.ekyc;

public interface EkycView {
    void tokenSuccess(String path, String customerId);

    void tokenFail(String info);

    void verifyEkycSuccess(String path, String customerId);

    void verifyEkycFail(String info);

    void getEkycSDKSuccess(String issueTime, String referenceNo);

    void getEkycSDKFail(String info);

    void submitSuccess(String referenceNo);

    void submitFail(String info);

    void submitVideoSuccess(String referenceNo);

    void submitVideoFail(String info);

    void submitUPISuccess(String referenceNo);

    void submitUPIFail(String info);

    void checkDeviceSuccess(String sid);

    void checkDeviceFail(String info);

    void ekycPostSIDSuccess();

    void ekycPostSIDFail(String info);

    void ekycChangeDeviceSuccess();

    void ekycChangeDeviceFail(String info);

    void ekycUnsuspendSuccess();

    void ekycUnsuspendFail(String info);

    void ekycActivateSuccess();

    void ekycActivateFail(String info);

    void ekycChangeMobileNoSuccess(String customerId);

    void ekycChangeMobileNoFail(String info);
}
