/*
 * Receives request results on the payment screen; PaymentCodeCallback uses paymentFail and
 * onNewPaymentCode, passing either the raw response body or an error message.
 */
package com.valdenix.hcesdk.xo;

/**
 * The QR payment code screen as its presenter sees it: request results arrive here.
 */
public interface QrPaymentView {

    /** A payment request failed with the server's message. */
    void paymentFail(String resMsg);

    /** The payment code content to show. */
    void onNewPaymentCode(String content);

    void chkNfcSuc(String mchId);

    void chkNfcFail(String respMsg);

    void showResult(String result);

    /** The answer of a payment status poll. */
    void onPaymentStatus(String content);
}
