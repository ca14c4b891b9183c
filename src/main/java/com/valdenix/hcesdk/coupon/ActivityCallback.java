/*
 * Turns the activity query response into a call on the presenter's view. A ResStatus of 0 passes
 * the raw JSON to isActivitySuccess, while any other status, or a transport failure, goes to
 * createOrderFail with a message.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the activity query.
 */
public class ActivityCallback implements HttpEventCallBack {

    public final PaymentPresenter presenter;

    public ActivityCallback(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int tag, Object result) {
        if (presenter.getView() != null) {
            try {
                // A body that is not valid JSON throws here and is only printed, so the view gets
                // no callback. Nothing runs at all if the view is already gone.
                JSONObject jsonObject = new JSONObject((String) result);
                if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                    presenter.getView().isActivitySuccess((String) result);
                } else {
                    String desc = jsonObject.optString("ResMsg");
                    presenter.getView().createOrderFail(desc);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onHttpFail(int tag, HttpRetId errorType, String errorMsg) {
        if (presenter.getView() != null) {
            presenter.getView().createOrderFail(errorMsg);
        }
    }

    @Override
    public void OnHttpReceived(int tag, long totalSize, long size) {

    }
}
