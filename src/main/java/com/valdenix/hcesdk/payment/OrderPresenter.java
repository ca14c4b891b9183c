/*
 * Places and completes payment orders by posting to REQUEST_ORDER and FINISH_ORDER, with the
 * presenter itself as the HTTP callback. Each request carries an id: 101 for placing an order and
 * 104 for finishing one. The callbacks switch on that id on the UI thread to pick the matching
 * OrderView method. Ids 102 and 103 map to the cancel and timestamp view methods.
 */
package com.valdenix.hcesdk.payment;

import android.app.Activity;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.analytics.Analytics;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.utils.KeyUtils;

public class OrderPresenter extends BasePresenter2<OrderView> implements HttpEventCallBack {


    /**
     * Serves as the HTTP context, as the key source for password encryption, and as the UI thread
     * for callbacks.
     */
    public Activity activity;

    public OrderPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 请求下单
     *
     * @param payData  支付数据
     */
    public void requestOrder(String payData) {

        // Sends payData as given along with the session customer number; success or failure
        // arrives under id 101.
        HashMap<String, Object> paramsMap = MapBuilder.build("payData", payData, "customerNo", SessionDataPlugin.getCustomerNo());
        HttpCommon httpCommon = new HttpCommon(activity, this);
        httpCommon.post(paramsMap, ApiUrls.REQUEST_ORDER, 101);
    }

    /**
     * * 完成订单请求
     *
     * @param orderSerialNo 订单流水号
     * @param payPwd 交易密码
     */
    public void finishOrder(String orderSerialNo, String timestamp, String payPwd, String touchFlag) {

        // The session id and customer number are always sent; the order serial number and
        // timestamp follow the optional password.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("sessionId", SessionDataPlugin.getSessionId());
        paramsMap.put("customerNo", SessionDataPlugin.getCustomerNo());
        // An empty or null payPwd is left out of the map entirely rather than sent encrypted.
        if (!TextUtils.isEmpty(payPwd)) {
            paramsMap.put("payPwd", AesEncryptor.withKey(KeyUtils.getBK3(activity)).encrypt(payPwd));
        }
        paramsMap.put("orderSerialNo", orderSerialNo);
        // With touchFlag exactly "1", the request map is also handed to Analytics.track under the
        // touchID label, before FAPTimestamp is added.
        if(TextUtils.equals("1", touchFlag)) {
            Analytics.track("P", "", paramsMap, "touchID");
        }
        paramsMap.put("FAPTimestamp", timestamp);
        HttpCommon httpCommon = new HttpCommon(activity, this);
        httpCommon.post(paramsMap, ApiUrls.FINISH_ORDER, 104);
    }

    @Override
    public void OnHttpReceived(int code, long current, long max) {

    }

    @Override
    public void onHttpFail(final int code, HttpRetId httpRetId, final String message) {

        // Failures are routed by request id on the UI thread; an id outside 101 to 104 gets no
        // view call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 101) {
                    if (getView() != null) {
                        getView().requestOrderFail(message);
                    }
                } else if (code == 102) {
                    if (getView() != null) {
                        getView().requestCancelFail(message);
                    }
                } else if (code == 103) {
                    if (getView() != null) {
                        getView().requestTimeStampFail(message);
                    }
                } else if (code == 104) {
                    if (getView() != null) {
                        getView().requestFinishOrderFail(message);
                    }
                }
            }
        });
    }

    @Override
    public void onHttpSuccess(final int code, final Object sourceData) {
        // Successes are routed the same way, passing the raw response string to the matching view
        // method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == 101) {
                    if (getView() != null) {
                        getView().requestOrderSuccess((String) sourceData);
                    }
                } else if (code == 102) {
                    if (getView() != null) {
                        getView().requestCancelSuccess((String) sourceData);
                    }
                } else if (code == 103) {
                    if (getView() != null) {
                        getView().requestTimeStampSuccess((String) sourceData);
                    }
                } else if (code == 104) {
                    if (getView() != null) {
                        getView().requestFinishOrderSuccess((String) sourceData);
                    }
                }
            }
        });
    }
}
