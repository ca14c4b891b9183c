/*
 * Success and failure callbacks for several requests, each carrying a string payload. The
 * upload-success callbacks also pass a key string, and the confirm-success callback passes three
 * separate strings instead of one payload.
 */
package com.valdenix.hcesdk.authcode;

public interface EkycView {
    void loadSuccess(String object);
    void loadFail(String object);

    void ekycGetSessionSuccess(String object);
    void ekycGetSessionFail(String object);

    void ekycUploadPhotoFail(String object);
    void verifySuccess(String object);
    void verifyFail(String object);

    void ekycUploadFrontIcSuccess(String object, String key);
    void ekycUploadBackIcSuccess(String object, String key);

    void ekycUploadFaceVideoSuccess(String object, String key);
    void ekycUploadFaceVideoFail(String object);

    void ekycConfirmSuccess(String m_checkCd, String reason, String checkTp);
    void ekycConfirmFail(String object);
}
