/*
 * Turns an HTTP result into calls on the BillPresenter's view, but only while that view is
 * non-null. A transport failure passes its message to unsubscribeFail. A JSON response whose
 * ResStatus is "0" goes whole to unsubscribeSuccess, and any other status passes ResMsg to
 * myPayBillFail.
 */
package com.valdenix.hcesdk.paybill;

import android.text.TextUtils;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class UnsubscribeHttpCallback implements HttpEventCallBack {
    public final BillPresenter presenter;

    public UnsubscribeHttpCallback(BillPresenter billPresenter) {
        this.presenter = billPresenter;
    }

    /**
     * Progress updates are ignored.
     */
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    public void onHttpFail(int requestId, HttpEventCallBack.HttpRetId httpRetId, String errMsg) {
        if (this.presenter.getView() != null) {
            this.presenter.getView().unsubscribeFail(errMsg);
        }
    }

    public void onHttpSuccess(int requestCode, Object response) {
        if (this.presenter.getView() != null) {
            Objects.toString(response);
            try {
                // A non-String response throws ClassCastException; unparsable JSON is only printed
                // and the view hears nothing.
                JSONObject jsonObject = new JSONObject((String) response);
                // A missing ResStatus reads as an empty string and so takes the failure branch.
                if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                    this.presenter.getView().unsubscribeSuccess((String) response);
                } else {
                    String resMsg = jsonObject.optString("ResMsg");
                    this.presenter.getView().myPayBillFail(resMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
