/*
 * Builds request parameters for card operations and posts each one through a fresh HttpCommon,
 * which reports the reply to the caller's HttpEventCallBack. Payment passwords are AES-encrypted
 * with a key from KeyUtils.getBK3 before they are added to the parameters.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;

import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.request.RequestParams;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.KeyUtils;

public class CardApiClient {
    public Context context;
    public CardApiClient(Context context) {
        this.context = context;
    }

    public void bindCard(String payPassword,
                         String cardNumber,
                         HttpEventCallBack callBack) {
        RequestParams params = new RequestParams<>();
        // Spaces are stripped, so "1234 5678 9012" is sent as "123456789012".
        String enCardNumber = cardNumber.replace(" ","");
        params.put("cardNo", enCardNumber);
        AesEncryptor enAesEncryptor = AesEncryptor.getInstance(KeyUtils.getBK3(context));
        String payPassword2 = enAesEncryptor.encrypt(payPassword);
        params.put("payPwd", payPassword2);//支付密码
        new HttpCommon(context, callBack).post(params,
            ApiUrls.BIND_CARD, 3);
    }

    /**
     * Posts an empty parameter set.
     */
    public  void queryCards(HttpEventCallBack callBack) {
        RequestParams params = new RequestParams<>();
        new HttpCommon(context, callBack).post(params, ApiUrls.QUERY_CARDS, 1);
    }

    public void updateCardFlag(
        String cardNo,
        HttpEventCallBack callBack) {
        // The parameters come from CustomerParamMaps.paramsOf with the "cardFlag" key and the card
        // number.
        RequestParams params =
            CustomerParamMaps.paramsOf("cardFlag", cardNo);
        new HttpCommon(context, callBack).post(params,
            ApiUrls.UPDATE_CARD_FLAG, 8);
    }

    /**
     * 支付密码验证
     */
    public void verifyPayPassword(String password, HttpEventCallBack callBack) {
        // Uses the same encryption as bindCard; only the encrypted password is sent.
        RequestParams params = new RequestParams<>();
        AesEncryptor enAesEncryptor = AesEncryptor.getInstance(KeyUtils.getBK3(context));
        String payPassword2 = enAesEncryptor.encrypt(password);
        params.put("payPwd", payPassword2);//支付密码
        new HttpCommon(context, callBack).post(params, ApiUrls.VERIFY_PAY_PASSWORD, 2);
    }
}
