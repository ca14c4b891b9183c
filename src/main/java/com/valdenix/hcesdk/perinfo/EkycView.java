/*
 * View callbacks for HTTP failure, verification, check, message-code and list results.
 */
package com.valdenix.hcesdk.perinfo;

public interface EkycView {

    void handHttpFail(String msg);

    void verificationSuccess(String jsonObject);

    void checkSuccess();

    void messageCodeSuccess(String code);

    void getListSuc(String list);

}
