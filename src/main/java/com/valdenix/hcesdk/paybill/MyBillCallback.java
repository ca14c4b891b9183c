package com.valdenix.hcesdk.paybill;

/**
 * Results of bill payment and bill unsubscribe requests, each carrying a response or error
 * message.
 */
public interface MyBillCallback {

    void myPayBillSuccess(String str);

    void myPayBillFail(String str);

    void unsubscribeSuccess(String str);

    void unsubscribeFail(String str);

}
