package com.valdenix.hcesdk.paybill;

import android.text.TextUtils;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the unsubscribe HTTP response into view callbacks; nothing is delivered once the view is
 * gone.
 */
public class UnsubscribeHttpCallback implements HttpEventCallBack {
    public final BillPresenter presenter;

    public UnsubscribeHttpCallback(BillPresenter billPresenter) {
        this.presenter = billPresenter;
    }

    public void OnHttpReceived(int i, long j, long j2) {
    }

    public void onHttpFail(int i, HttpEventCallBack.HttpRetId httpRetId, String str) {
        if (this.presenter.getView() != null) {
            this.presenter.getView().unsubscribeFail(str);
        }
    }

    public void onHttpSuccess(int i, Object obj) {
        if (this.presenter.getView() != null) {
            Objects.toString(obj);
            try {
                JSONObject jSONObject = new JSONObject((String) obj);
                if (TextUtils.equals(jSONObject.optString("ResStatus"), "0")) {
                    this.presenter.getView().unsubscribeSuccess((String) obj);
                } else {
                    String optString = jSONObject.optString("ResMsg");
                    this.presenter.getView().myPayBillFail(optString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
