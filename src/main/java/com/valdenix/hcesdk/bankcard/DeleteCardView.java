/*
 * Screen callbacks for a deleted card, signature HTML, or a failure message.
 */
package com.valdenix.hcesdk.bankcard;

public interface DeleteCardView {
    void deleteCarSuccess();
    void signatureSuccess(String htmlMessage);
    void requestFail(String errorMessage);
}
