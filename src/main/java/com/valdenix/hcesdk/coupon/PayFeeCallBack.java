/*
 * Delivers the outcome of a fee-payment request to the PaymentOrderPresenter's view. With
 * ResStatus "0", the ResData JSONObject itself, not a bean, goes to payFeeSuccess. A non-zero
 * status, a transport failure, or an unparsable body each call payFeeFail, carrying ResMsg, the
 * framework message or the exception message. Nothing happens on success when no view is attached.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFeeCallBack implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public PayFeeCallBack(PaymentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        if (presenter.getView() != null) {
            presenter.getView().payFeeFail(errMsg);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        if (presenter.getView() != null) {
            try {
                String result = (String) response;
                JSONObject jsonObject = new JSONObject(result);
                String resStatus = jsonObject.optString("ResStatus");
                if (TextUtils.equals("0", resStatus)) {
                    // 数据请求成功
                    JSONObject data = jsonObject.optJSONObject("ResData");
                    // optJSONObject returns null when ResData is missing or is not an object, so
                    // payFeeSuccess can receive null.
                    presenter.getView().payFeeSuccess(data);
                } else {
                    // 请求失败,获取异常信息
                    String resMsg = jsonObject.optString("ResMsg");
                    presenter.getView().payFeeFail(resMsg);
                }
            } catch (JSONException e) {
                // Parse errors are reported to the view through payFeeFail.
                e.printStackTrace();
                presenter.getView().payFeeFail(e.getMessage());
            }
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
