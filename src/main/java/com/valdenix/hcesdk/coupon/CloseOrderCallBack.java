/*
 * Reports the outcome of a close-order request to the PaymentOrderPresenter's view. A transport
 * failure passes the framework's message straight to closeOrderFail. A received body is parsed as
 * JSON, and its ResStatus field chooses between closeOrderSuccess and closeOrderFail with ResMsg.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseOrderCallBack implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public CloseOrderCallBack(PaymentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        if (presenter.getView() != null) {
            presenter.getView().closeOrderFail(errMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        try {
            String result = (String) response;
            JSONObject jsonObject = new JSONObject(result);
            String resStatus = jsonObject.optString("ResStatus");
            // optString yields "" for a missing field, so a body without ResStatus falls to the
            // failure branch.
            if (TextUtils.equals(resStatus, "0")) {
                // 数据请求成功
                if (presenter.getView() != null) {
                    presenter.getView().closeOrderSuccess();
                }
            } else {
                // 请求失败,获取异常信息
                String resMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().closeOrderFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged, and no view method is called for it.
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
