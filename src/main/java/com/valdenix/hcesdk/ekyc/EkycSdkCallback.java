/*
 * Handles the reply of an eKYC SDK request for an EkycPresenter and forwards the outcome to that
 * presenter's current view. A transport failure goes straight to getEkycSDKFail. A reply with
 * ResStatus "0" goes to getEkycSDKSuccess with ResData and ResTime, and anything else goes to
 * getEkycSDKFail with ResMsg.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EkycSdkCallback implements HttpEventCallBack {
    /**
     * The view is looked up through this presenter when the reply arrives, not when the callback
     * is built.
     */
    public final EkycPresenter presenter;

    public EkycSdkCallback(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String info) {
        if (presenter.getView() != null) {
            presenter.getView().getEkycSDKFail(info);
        }
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        try {
            JSONObject res = new JSONObject((String) result);
            String status = res.optString("ResStatus");
            String data = res.optString("ResData");
            String time = res.optString("ResTime");

            if (TextUtils.equals(status, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().getEkycSDKSuccess(data, time);
                }
            } else {
                // Server-side failures here only reach the view; nothing is logged to Crashlytics
                // in this branch.
                String msg = res.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().getEkycSDKFail(msg);
                }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only recorded, and the view gets neither callback.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public void OnHttpReceived(int type, long current, long total) {

    }
}
