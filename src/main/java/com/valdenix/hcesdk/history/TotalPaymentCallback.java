/*
 * Handles the total-payment query response on behalf of a TotalPaymentPresenter. A ResStatus of
 * "0" parses ResData into a TotalPaymentBean and reports success to the view. Any other status, a
 * JSON parse error or a transport failure reports a message through totalPaymentQueryFail.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.TotalPaymentBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalPaymentCallback implements HttpEventCallBack {

    public final TotalPaymentPresenter presenter;

    public TotalPaymentCallback(TotalPaymentPresenter totalPaymentPresenter) {
        this.presenter = totalPaymentPresenter;
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        try {
            // The response must be a String; a non-String throws ClassCastException, which the
            // JSONException handler does not catch.
            JSONObject jsonObject = new JSONObject((String) response);
            String resStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                // With status "0", ResData is taken to be present. The bean is built before the
                // view check, so parsing runs even when no view is attached.
                TotalPaymentBean totalPaymentBean = new Gson().fromJson(jsonObject.optJSONObject("ResData").toString(), TotalPaymentBean.class);
                // getView can return null, in which case the result is dropped; every report path
                // checks for this first.
                if (this.presenter.getView() != null) {
                    this.presenter.getView().totalPaymentQuerySuccess(totalPaymentBean);
                }
            } else if (this.presenter.getView() != null) {
                this.presenter.getView().totalPaymentQueryFail(jsonObject.optString("ResMsg"));
            }
        } catch (JSONException e) {
            // On a parse error the exception message is sent to the view, so the caller still gets
            // a failure.
            e.printStackTrace();
            if (this.presenter.getView() != null) {
                this.presenter.getView().totalPaymentQueryFail(e.getMessage());
            }
        }
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        if (this.presenter.getView() != null) {
            this.presenter.getView().totalPaymentQueryFail(errMsg);
        }
    }
}
