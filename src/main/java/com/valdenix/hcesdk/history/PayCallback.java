/*
 * Declares paired success and failure callbacks, each receiving one string, for three separate
 * steps.
 */
package com.valdenix.hcesdk.history;

/**
 * callback
 */

public interface PayCallback {
    void orderDetailsSuccess(String name);
    void orderDetailsFail(String name);
    void shakeSuccess(String name);
    void shakeFail(String name);
    void isPayCashSuccess(String name);
    void isPayCashFail(String name);
}
