/*
 * Receives eKYC option list and mobile verification outcomes: failure messages or success data.
 */
package com.valdenix.hcesdk.perinfo;

public interface EkycListView {
    void getListFail(String msg);

    void getListSuc(String bankStr, String payOrgId);

    void verifyMobileFail(String msg);

    void verifyMobileSuccess(String phone);
}
