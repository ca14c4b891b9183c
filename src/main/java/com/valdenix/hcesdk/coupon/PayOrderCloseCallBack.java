/*
 * Reports the result of closing a pay order to the PaymentOrderPresenter's view, following the
 * same steps as CloseOrderCallBack. The JSON body is parsed before any view check, and the null
 * check is repeated in each branch, so a detached view only skips the callback. ResStatus "0"
 * calls closeOrderSuccess, and any other status passes ResMsg to closeOrderFail.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderCloseCallBack implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public PayOrderCloseCallBack(PaymentOrderPresenter presenter) {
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
            // An unparsable body is only logged, and no view method is called.
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
