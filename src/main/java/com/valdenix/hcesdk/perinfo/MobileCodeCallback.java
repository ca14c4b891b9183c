/*
 * Handles the JSON reply of a mobile-code send made through MobileVerifyPresenter. The code in
 * ResData.data.mobileValidateCode goes to the view's sendMessageSuccess when ResStatus is "0".
 * Every other outcome goes to mobileCodeFail, and most failures are also logged and recorded with
 * CrashlyticsUtils. View calls are skipped while getView() returns null, but logging happens
 * regardless.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileCodeCallback implements HttpEventCallBack {
    public final MobileVerifyPresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize, long allsize) {
    }

    public MobileCodeCallback(MobileVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject((String) jsonObj);
            String ResStatus = jsonObject.optString("ResStatus");
            JSONObject resData = jsonObject.optJSONObject("ResData");
            // A missing ResData makes dataObj null, the same as ResData without a data object.
            JSONObject dataObj = resData != null ? resData.optJSONObject("data") : null;

            // A missing data object is treated as failure before ResStatus is even checked, so a
            // "0" status with no data still fails.
            if (dataObj == null) {
                String ResMsg = jsonObject.optString("ResMsg");

                if (presenter.getView() != null) {
                    presenter.getView().mobileCodeFail(ResMsg);
                }
                CrashlyticsUtils.log("TAC sending failed, invalid response, response data is empty -> "+ResMsg);
                CrashlyticsUtils.recordException("TAC sending failed, invalid response");

                return;
            }

            String mobileValidateCode = dataObj.optString("mobileValidateCode");

            if (TextUtils.equals(ResStatus, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().sendMessageSuccess(mobileValidateCode);
                }
            } else {
                String ResMsg = jsonObject.optString("ResMsg");

                if (presenter.getView() != null) {
                    presenter.getView().mobileCodeFail(ResMsg);
                }
                // The server message goes into the log, but the recorded exception carries only a
                // fixed text.
                CrashlyticsUtils.log("TAC sending failed -> "+ResMsg);
                CrashlyticsUtils.recordException("TAC sending failed");
            }

        } catch (JSONException e) {
            // A parse failure is recorded, but the view gets no callback.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }

    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {

        // Transport failures reach the view only; nothing is logged or recorded for them.
        if (presenter.getView() != null) {
            presenter.getView().mobileCodeFail(msg);
        }
    }
}
