/*
 * Receives a top-up pool result: four strings on success, otherwise an error message.
 */
package com.valdenix.hcesdk.bankcard;

public interface TopUpCallback {
    void topUpPoolSuccess(String tnl, String paymentNonce, String cardNo, String vendorId);

    void requestFail(String errorMessage);
}
