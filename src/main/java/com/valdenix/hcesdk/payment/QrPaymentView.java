/*
 * Outcomes of QrPaymentPresenter's card-info and QR requests and of UpdateCardFlagCallback, with
 * one method per result branch.
 */
package com.valdenix.hcesdk.payment;

public interface QrPaymentView {
    void qrCodeSuccess(String in);

    void handVisa(String status);

    void noHasCardInfo(String type);

    void qrPaymentFail(String msg);

    void requestCardInfoSuccess(String from, String in);

    void updateCardFlagSuccess();

    void cardStatusError(String in, String status);
}
