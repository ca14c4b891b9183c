/*
 * Queries cash-back information and pays cash out through two HTTP posts, each with its own
 * anonymous callback. A response whose ResCode is "0" goes to the view as the raw string; any
 * other code sends ResMsg to cashBackFail. Transport failures also go to cashBackFail, so both
 * calls share one failure path on the view. The callbacks call the view directly, without
 * switching to the UI thread.
 */
package com.valdenix.hcesdk.payment;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.authcode.ContextHolder;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CashBackPresenter extends BasePresenter2<CashBackView> {

    /**
     * Supplies the Context for each HttpCommon; both request methods read its context field at
     * call time.
     */
    public ContextHolder helper;

    public CashBackPresenter(Context context) {
        this.helper = new ContextHolder(context);
    }

    /**
     * Sends orderNo, paymentNo and queryType 1 to QUERY_CASH_BACK with request id 1. The outcome
     * reaches the view as cashBackSuccess with the whole response string, or as cashBackFail.
     */
    public void queryCashBack(String orderNo, String paymentNo) {
        ContextHolder helper = this.helper;
        HttpEventCallBack callback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {

                // Network-level failures share cashBackFail with server-side rejections, so the
                // view cannot tell them apart by method.
                if (getView() != null) {
                    getView().cashBackFail(errMsg);
                }
            }

            @Override
            public void onHttpSuccess(int requestId, Object response) {

                // When getView() returns null the response is not parsed at all.
                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) response);
                        String resStatus = jsonObject.optString("ResCode");
                        // Only a ResCode of exactly "0" counts as success. A missing ResCode reads
                        // as "" from optString and falls to the failure branch with ResMsg, which
                        // is also "" when absent.
                        if (TextUtils.equals(resStatus, "0")) {
                            // 查询返现信息成功
                            getView().cashBackSuccess((String) response);
                        } else {
                            String errMsg = jsonObject.optString("ResMsg");
                            getView().cashBackFail(errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Objects.requireNonNull(helper);
        RequestParams requestParam = StringHelper.create("orderNo", orderNo, "paymentNo", paymentNo);
        // queryType is added after the two ids are put into the parameters.
        requestParam.put("queryType", "1");
        new HttpCommon((Context) helper.context, callback).post(requestParam, ApiUrls.QUERY_CASH_BACK, 1);
    }

    /**
     * Posts only paymentNo to PAY_CASH with request id 2. Success goes to payCashSuccess, while
     * every failure reuses cashBackFail.
     */
    public void payCash(String paymentNo) {
        ContextHolder helper = this.helper;
        HttpEventCallBack callback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {

                if (getView() != null) {
                    getView().cashBackFail(errMsg);
                }
            }

            @Override
            public void onHttpSuccess(int requestId, Object response) {

                if (getView() == null) {
                    return;
                }
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) response);
                        String resStatus = jsonObject.optString("ResCode");
                        // Uses the same ResCode rule as queryCashBack; only the success callback
                        // differs.
                        if (TextUtils.equals(resStatus, "0")) {
                            getView().payCashSuccess((String) response);
                        } else {
                            String errMsg = jsonObject.optString("ResMsg");
                            getView().cashBackFail(errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Objects.requireNonNull(helper);
        RequestParams requestParam = CustomerParamMaps.create("paymentNo", paymentNo);
        new HttpCommon((Context) helper.context, callback).post(requestParam, ApiUrls.PAY_CASH, 2);
    }
}
