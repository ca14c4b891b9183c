/*
 * Relays the result of an H5 order-creation request to the PaymentOrderPresenter's view, and does
 * nothing when no view is attached. ResStatus "0" sends ResMsg to h5createOrderSuccess. Any other
 * status, a transport error, or a JSON parse error ends in h5createOrderFail, carrying ResMsg, the
 * framework message or the exception message.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class H5CreateOrderCallBack implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public H5CreateOrderCallBack(PaymentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        if (presenter.getView() != null) {
            presenter.getView().h5createOrderFail(errMsg);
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
                    String resMsg = jsonObject.optString("ResMsg");
                    // On success ResMsg is the value passed on, not an error text. It is "" when
                    // the field is absent.
                    presenter.getView().h5createOrderSuccess(resMsg);
                } else {
                    // 请求失败,获取异常信息
                    String resMsg = jsonObject.optString("ResMsg");
                    presenter.getView().h5createOrderFail(resMsg);
                }
            } catch (JSONException e) {
                // A malformed body is logged and reported to the view as a failure.
                e.printStackTrace();
                presenter.getView().h5createOrderFail(e.getMessage());
            }
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
