/*
 * Builds and sends the QR payment and QR refund requests. Both methods create their own HttpCommon
 * with the caller's callback, so results go straight to that callback; this class never sets the
 * httpCommon field, which PresenterImpl.startPolling uses for its polling client. Optional fields
 * are added only when their input is non-empty, and the payment password is encrypted under a key
 * from KeyUtils.getBK3 before sending.
 */
package com.valdenix.hcesdk.qrpay;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.AesCipher;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.utils.KeyUtils;

public class QrPaymentModel {
    public Context context;
    public HttpCommon httpCommon;

    public QrPaymentModel(Context context) {
        this.context = context;
    }

    public void submitQrPayment(String beksah, String qrCode, String touchId, String faptimestamp, String sjCode, HttpEventCallBack httpEventCallBack) {
        RequestParams params = CustomerParamMaps.buildParams("qrCode", qrCode);
        // barCode is sent only for a non-empty sjCode; TextUtils.isEmpty treats null the same as
        // empty.
        if (!TextUtils.isEmpty(sjCode)) {
            params.put("barCode", sjCode);
        }
        params.put("FAPTimestamp", faptimestamp);
        if (!TextUtils.isEmpty(touchId)) {
            // The touchId value itself is not sent: a non-empty one only triggers sending the
            // session customer number, with every "P" removed, encrypted by AesCipher.
            params.put("touchID", AesCipher.encrypt(SessionDataPlugin.getCustomerNo().replace("P", "")));
        }
        if (!TextUtils.isEmpty(beksah)) {
            // The key is fetched from the context on each call rather than kept in a field.
            String secretKey = KeyUtils.getBK3(this.context);
            AesEncryptor aesEncryptor = AesEncryptor.forKey(secretKey);
            String encrypt = aesEncryptor.encrypt(beksah);
            params.put("payPassword", encrypt);
        }
        new HttpCommon(this.context, httpEventCallBack).post(params, ApiUrls.QR_PAYMENT, 6);
    }

    public void submitQrRefund(String amount, String beksah, String qrCode, String touchId, String transactionID, String messageID, String faptimestamp, HttpEventCallBack httpEventCallBack) {
        // Refund requests carry qrCode, FAPTimestamp, originalAmount, txnID and origTrxMsgID in
        // every case; touchID and payPassword follow the same optional rules as submitQrPayment.
        RequestParams params = StringHelper.buildParams("qrCode", qrCode, "FAPTimestamp", faptimestamp);
        params.put("originalAmount", amount);
        params.put("txnID", transactionID);
        params.put("origTrxMsgID", messageID);
        if (!TextUtils.isEmpty(touchId)) {
            params.put("touchID", AesCipher.encrypt(SessionDataPlugin.getCustomerNo().replace("P", "")));
        }
        if (!TextUtils.isEmpty(beksah)) {
            String secretKey = KeyUtils.getBK3(this.context);
            AesEncryptor aesEncryptor = AesEncryptor.forKey(secretKey);
            String encrypt = aesEncryptor.encrypt(beksah);
            params.put("payPassword", encrypt);
        }
        new HttpCommon(this.context, httpEventCallBack).post(params, ApiUrls.QR_REFUND, 5);
    }
}
