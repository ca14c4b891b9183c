/*
 * Callbacks PaymentPresenter uses to report payment, swept-payment and charge results.
 */
package com.valdenix.hcesdk.authcode;

public interface UnionPayView {
    void unionPaySuccess(final String message);
    void unionPayFail(final String message);
    void sweptUnionPayFail(String message);
    void chargeSuccess(String message);
}
