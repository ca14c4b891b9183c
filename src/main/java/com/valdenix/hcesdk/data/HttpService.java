/*
 * Builds parameter maps for the top-up requests and posts each one through a fresh HttpCommon,
 * which reports to the caller's HttpEventCallBack. The three signature methods share postSignature
 * and differ only in their two trailing key/value pairs. All three post to TOP_UP_SIGNATURE with
 * the trailing int 1. The auto top-up status check passes 2 and the toggle passes 3.
 */
package com.valdenix.hcesdk.data;

import android.content.Context;

import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

/**
 * Server calls of the top-up screens. A signature call answers ResData.htmlMessage, the bank or
 * FPX form to show; the auto top-up calls answer ResData.setAutoTopUp.
 */
public class HttpService {
    /** Our names for the endpoints the code calls without naming them. */
    public static final String TOP_UP_SIGNATURE = "TOP_UP_SIGNATURE.do";
    public static final String AUTO_TOP_UP_STATUS = "AUTO_TOP_UP_STATUS.do";

    /**
     * Handed to every HttpCommon created here; each request gets its own HttpCommon, so calls
     * share nothing else.
     */
    public Context context;

    public HttpService(Context context) {
        this.context = context;
    }

    /** Card top-up signature; saveCard is "Y" or "N". */
    public void signature(String tranFlowNo, String channel, String cardNo, String cardType, String expirationTime,
                          String cvv, String token, String saveCard, HttpEventCallBack callBack) {
        // The six common fields plus token and saveCard; a null token or saveCard is left out of
        // the request.
        postSignature(tranFlowNo, channel, cardNo, cardType, expirationTime, cvv, "token", token, "saveCard", saveCard, callBack);
    }

    /** FPX (online banking) signature for the bank service code bankSvc. */
    public void requestSignature(String tranFlowNo, String channel, String cardNo, String cardType, String expirationTime,
                                 String cvv, String bankSvc, String saveCard, HttpEventCallBack callBack) {
        // The same six fields, with bankSvc in place of token.
        postSignature(tranFlowNo, channel, cardNo, cardType, expirationTime, cvv, "bankSvc", bankSvc, "saveCard", saveCard, callBack);
    }

    /** Signature for a saved card. */
    public void requestCardSignature(String tranFlowNo, String channel, String cardNo, String cardType, String expirationTime,
                                     String cvv, String token, String mobileNo, HttpEventCallBack callBack) {
        // Sends mobileNo in place of saveCard.
        postSignature(tranFlowNo, channel, cardNo, cardType, expirationTime, cvv, "token", token, "mobileNo", mobileNo, callBack);
    }

    public void checkAutoTopUp(String topUpNo, HttpEventCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topUpNo", topUpNo);
        // Here HashMap.put is called directly, so a null topUpNo is still sent as a key with a
        // null value, unlike the signature calls.
        new HttpCommon(context, callBack).post(params, AUTO_TOP_UP_STATUS, 2);
    }

    public void enableAutoTopUp(String topUpNo, HttpEventCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("topUpNo", topUpNo);
        // The toggle endpoint comes from ApiUrls, not from a constant of this class.
        new HttpCommon(context, callBack).post(params, ApiUrls.AUTO_TOP_UP_TOGGLE_URL, 3);
    }

    private void postSignature(String tranFlowNo, String channel, String cardNo, String cardType, String expirationTime,
                               String cvv, String key7, String value7, String key8, String value8, HttpEventCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        put(params, "tranFlowNo", tranFlowNo);
        put(params, "channel", channel);
        put(params, "cardNo", cardNo);
        put(params, "cardType", cardType);
        put(params, "expirationTime", expirationTime);
        put(params, "cvv", cvv);
        // The method-specific pair; e.g. signature passes ("token", token) and ("saveCard", "Y"),
        // and requestSignature passes ("bankSvc", bankSvc).
        put(params, key7, value7);
        put(params, key8, value8);
        new HttpCommon(context, callBack).post(params, TOP_UP_SIGNATURE, 1);
    }

    /** Null values are left out. */
    private static void put(HashMap<String, String> params, String key, String value) {
        // Skipping nulls keeps absent optional fields out of the request instead of sending null
        // values.
        if (value != null) {
            params.put(key, value);
        }
    }
}
