/*
 * Success and failure callbacks that PayBillHttpCallback and UnsubscribeHttpCallback deliver to
 * the presenter's view.
 */
package com.valdenix.hcesdk.paybill;

public interface MyBillCallback {

    void myPayBillSuccess(String response);

    void myPayBillFail(String msg);

    void unsubscribeSuccess(String response);

    void unsubscribeFail(String msg);

}
