/*
 * Receives the reply to a video submission and reports it to the presenter's current view.
 * ResStatus "0" passes ResData to submitVideoSuccess. Any other status passes ResMsg to
 * submitVideoFail and logs it, and a transport error passes its text to submitVideoFail.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitVideoCallback implements HttpEventCallBack {
    public final EkycPresenter presenter;

    public SubmitVideoCallback(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String info) {
        if (presenter.getView() != null) {
            presenter.getView().submitVideoFail(info);
        }
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        try {
            JSONObject res = new JSONObject((String) result);
            // optString gives "" for a missing ResStatus, so such a reply counts as a failure, and
            // a missing ResData on success passes "".
            String stats = res.optString("ResStatus");
            String code = res.optString("ResData");

            if (TextUtils.equals(stats, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().submitVideoSuccess(code);
                }
            } else {
                String msg = res.optString("ResMsg");

                if (presenter.getView() != null) {
                    presenter.getView().submitVideoFail(msg);
                }

                // The message goes only into the log line; the recorded exception uses fixed text,
                // so every recorded failure here carries the same words.
                CrashlyticsUtils.log("Simple eKYC submit video failed -> " + msg);
                CrashlyticsUtils.recordException("Simple eKYC submit video failed");
            }

        } catch (JSONException e) {
            // A reply that is not valid JSON is only recorded, and the view receives neither
            // submitVideoSuccess nor submitVideoFail.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public void OnHttpReceived(int type, long current, long total) {

    }
}
