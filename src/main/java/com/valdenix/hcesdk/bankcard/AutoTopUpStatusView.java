/*
 * Screen callbacks for an auto top-up enable result or a failure message.
 */
package com.valdenix.hcesdk.bankcard;

public interface AutoTopUpStatusView {
    void requestFail(String errorMessage);

    void enableAutoTopSuc(Boolean setAutoTopUp);
}
