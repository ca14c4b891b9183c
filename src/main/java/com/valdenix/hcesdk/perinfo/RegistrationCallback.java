/*
 * Handles the JSON reply of a user registration made through MobileVerifyPresenter. On ResStatus
 * "0" the view's registrationSuccess receives ResData.upCardIssuanceSuccess, or "" if either is
 * absent. Otherwise registrationFail receives ResMsg and two log lines are written through
 * CrashlyticsUtils.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationCallback implements HttpEventCallBack {
    public final MobileVerifyPresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize, long allsize) {
    }

    public RegistrationCallback(MobileVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject((String) jsonObj);
            String ResStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals(ResStatus, "0")) {
                // ResData is read only when a view is attached, so a success with no view does
                // nothing at all.
                if (presenter.getView() != null) {
                    JSONObject dataObject = jsonObject.optJSONObject("ResData");
                    if (dataObject != null) {
                        // optString returns "" for a missing key, so success always delivers a
                        // non-null string.
                        String reason = dataObject.optString("upCardIssuanceSuccess");
                        presenter.getView().registrationSuccess(reason);
                    } else {
                        presenter.getView().registrationSuccess("");
                    }
                }
            } else {
                String ResMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().registrationFail(ResMsg);
                }
                // Failure status is only logged here and no exception is recorded; parse errors
                // below are recorded.
                CrashlyticsUtils.log("[User Registration] Registration failed");
                CrashlyticsUtils.log("User registration failed");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }

    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        // Transport failures reach the view only and are not logged.
        if (presenter.getView() != null) {
            presenter.getView().registrationFail(msg);
        }
    }
}
