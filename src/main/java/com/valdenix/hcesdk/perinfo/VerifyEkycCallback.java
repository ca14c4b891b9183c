/*
 * Handles the JSON reply of an eKYC check made through MobileVerifyPresenter. On ResStatus "0" the
 * view's verifyEkycSuccess receives ResData as a string. Otherwise verifyEkycFail receives ResMsg
 * and a fixed exception text is recorded with CrashlyticsUtils.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyEkycCallback implements HttpEventCallBack {
    public final MobileVerifyPresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize, long allsize) {
    }

    public VerifyEkycCallback(MobileVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject((String) jsonObj);

            String ResStatus = jsonObject.optString("ResStatus");

            // optString turns a ResData object into its JSON text, and a missing ResData into "",
            // so the view always gets a string to parse itself.
            String ResData = jsonObject.optString("ResData");

            if (TextUtils.equals(ResStatus, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().verifyEkycSuccess(ResData);
                }
            } else {
                String ResMsg = jsonObject.optString("ResMsg");

                if (presenter.getView() != null) {
                    presenter.getView().verifyEkycFail(ResMsg);
                }
                // Only a fixed text is recorded; ResMsg is not included.
                CrashlyticsUtils.recordException("Self Change Mobile No:eKYC check failed");
            }

        } catch (
                JSONException e) {
            e.printStackTrace();
            // Parse errors are recorded, and the view gets no callback.
            CrashlyticsUtils.recordException(e);
        }

    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        if (presenter.getView() != null) {
            // Transport failures are passed to the view without being recorded.
            presenter.getView().verifyEkycFail(msg);
        }
    }
}
