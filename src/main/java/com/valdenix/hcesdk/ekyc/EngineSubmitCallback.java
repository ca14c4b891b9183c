/*
 * Turns the eKYC submit reply into a view callback: a transport failure passes its info straight
 * to submitFail, while a received body is parsed as JSON and its ResStatus picks submitSuccess or
 * submitFail. Every view call checks the presenter's view first, so a reply that arrives after the
 * screen is gone is dropped without error.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for the eKYC data submit. The same msg variable holds ResData on success and
 * ResMsg on failure.
 */
public class EngineSubmitCallback implements HttpEventCallBack {
    public final EkycPresenter presenter;

    public EngineSubmitCallback(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String info) {
        if (presenter.getView() != null) {
            presenter.getView().submitFail(info);
        }
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        try {
            // A body that fails to parse as JSON is only recorded, and the view gets no callback.
            JSONObject res = new JSONObject((String) result);
            String stats = res.optString("ResStatus");
            // optString gives "" for a missing key, so a body of {"ResStatus":"0"} calls
            // submitSuccess("").
            String msg = res.optString("ResData");

            // Only a ResStatus of exactly "0" counts as success; anything else, including a
            // missing status, sends ResMsg to submitFail.
            if (TextUtils.equals(stats, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().submitSuccess(msg);
                }
            } else {
                // Example: {"ResStatus":"1","ResMsg":"ID mismatch"} sends "ID mismatch" to
                // submitFail and logs "eKYC submit data failed -> ID mismatch".
                msg = res.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().submitFail(msg);
                }

                CrashlyticsUtils.log("eKYC submit data failed -> " + msg);
                CrashlyticsUtils.recordException("eKYC submit data failed");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    /**
     * Upload progress is ignored.
     */
    @Override
    public void OnHttpReceived(int type, long current, long total) {

    }
}
