/*
 * Screen callbacks for add-bank success, request failure and auto top-up results.
 */
package com.valdenix.hcesdk.bankcard;

public interface AutoTopUpView {
    void requestAddBank();

    void requestFail(String errorMessage);

    void enableAutoTopSuc(Boolean setAutoTopUp);
}
