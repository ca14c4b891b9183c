/*
 * Handles the reply of a favourite payee submission for a PaymentOrderPresenter, forwarding to the
 * presenter's view only when one is attached. Transport failures and a ResStatus other than "0"
 * call favPayeeSubmissionFail, the latter with ResMsg. JSON parse errors are only printed and
 * leave the view without a callback.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class FavPayeeSubmitCallback implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public FavPayeeSubmitCallback(PaymentOrderPresenter mPresenter) {
        presenter = mPresenter;
    }

    @Override
    public void onHttpFail(int reqCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().favPayeeSubmissionFail(msg);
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
                    // On success the raw body string is passed on unparsed, so the view receives
                    // the full JSON, including ResStatus.
                    presenter.getView().favPayeeSubmissionSuccess((String) body);
                } else {
                    String ResMsg = jsonObject.optString("ResMsg");
                    presenter.getView().favPayeeSubmissionFail(ResMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
