package com.valdenix.hcesdk.qrpay;

public interface QrPaymentView {
    void noHasCarInfo(String str);

    void unionPayFail(String str);

    /**
     * Arguments are the raw body, cardStatus and cardFlag, in that order.
     */
    void unionPaySuccess(String str, String str2, String str3);

    void walletIdFail(String str);

    void walletIdSuccess(String str);
}
