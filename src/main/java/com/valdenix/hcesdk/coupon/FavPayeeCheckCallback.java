/*
 * Handles the reply of a favourite payee check for a PaymentOrderPresenter, forwarding results to
 * the presenter's view only when one is attached. Transport failures and a ResStatus other than
 * "0" call favPayeeCheckFail, the latter with ResMsg. JSON parse errors are only printed.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class FavPayeeCheckCallback implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public FavPayeeCheckCallback(PaymentOrderPresenter mPresenter) {
        presenter = mPresenter;
    }

    @Override
    public void onHttpFail(int reqCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().favPayeeCheckFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int reqCode, long current, long total) {

    }

    @Override
    public void onHttpSuccess(int reqCode, Object body) {
        if (presenter.getView() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) body);
                if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                    // isRecurExist must be exactly "1" to report true. optString returns an empty
                    // string for a missing field, which reports false.
                    presenter.getView().favPayeeCheckSuccess(jsonObject.optString("isRecurExist").equals("1") ? true : false);
                } else {
                    String ResMsg = jsonObject.optString("ResMsg");
                    presenter.getView().favPayeeCheckFail(ResMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
