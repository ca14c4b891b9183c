/*
 * Callbacks through which UnionPayQrPresenter and WalletIdCallback report QR card checks and
 * wallet lookups to a screen.
 */
package com.valdenix.hcesdk.qrpay;

public interface QrPaymentView {
    void noHasCarInfo(String openCardFee);

    void unionPayFail(String message);

    void unionPaySuccess(String body, String cardStatus, String cardFlag);

    void walletIdFail(String message);

    void walletIdSuccess(String walletId);
}
