/*
 * Callbacks reporting results, request failures, NFC check outcomes and verification success.
 */
package com.valdenix.hcesdk.card;

public interface NfcVerifyView {
    void showResult(String errorMsg);
    void requestFail(String msg);
    void chkNfcFail(String msg);
    void virficationSuccess();
    void chkNfcSuc(String cardInfo);
}
