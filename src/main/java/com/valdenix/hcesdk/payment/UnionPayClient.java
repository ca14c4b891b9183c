package com.valdenix.hcesdk.payment;

import android.content.Context;

import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.KeyUtils;

/**
 * UnionPay requests of the payment presenter, each signed with the server's FAPTimestamp: paying
 * a scanned merchant code (main sweep) and paying an order placed by a merchant that scanned the
 * user's code (swept).
 */
public class UnionPayClient {
    public Context context;

    public UnionPayClient(Context context) {
        this.context = context;
    }

    public void unionPay(String mchntCd, String appCd, String miniProgramId, String plcRcd, String position,
                         String code, String fapTimestamp, HttpEventCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mchntCd", mchntCd);
        // appCd is the payment PIN, encrypted as every PIN request sends it (CardApiClient.verifyPayPassword)
        params.put("appCd", AesEncryptor.getInstance(KeyUtils.getBK3(context)).encrypt(appCd));
        params.put("miniProgramId", miniProgramId);
        params.put("plcRcd", plcRcd);
        params.put("position", position);
        params.put("code", code);
        params.put("FAPTimestamp", fapTimestamp);
        new HttpCommon(context, callBack).post(params, ApiUrls.UNION_PAY_MAIN_SWEEP, 101);
    }

    public void sweptUnionPay(String appCd, String miniProgramId, String plcRcd, String fapTimestamp,
                              String orderId, HttpEventCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appCd", AesEncryptor.getInstance(KeyUtils.getBK3(context)).encrypt(appCd));
        params.put("miniProgramId", miniProgramId);
        params.put("plcRcd", plcRcd);
        params.put("FAPTimestamp", fapTimestamp);
        params.put("orderId", orderId);
        new HttpCommon(context, callBack).post(params, ApiUrls.UNION_PAY_SWEPT, 102);
    }
}
