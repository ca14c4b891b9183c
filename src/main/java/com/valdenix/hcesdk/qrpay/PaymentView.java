package com.valdenix.hcesdk.qrpay;

/**
 * The payment code screen as its polling presenter (PresenterImpl, PaymentPollCallback) sees it.
 */
public interface PaymentView {

    /** A poll failed with the server's message or the transport error. */
    void paymentFail(String resMsg);

    /** Reply (ResStatus "0") to the "sarawak pay" status poll. */
    void onQueryResult(String content);

    /** Reply to the Union Pay poll whose ResData code is "1": a merchant scanned the code and placed an order. */
    void onOrderStatusUpdate(String content);
}
