/*
 * Turns the device-check HTTP reply into a call on the presenter's view. A ResStatus of "0" passes
 * ResData to checkDeviceSuccess; any other status passes ResMsg to checkDeviceFail and is also
 * logged to Crashlytics; a transport failure passes its message straight through. The view is
 * looked up again before each call and skipped when null.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDeviceCallback implements HttpEventCallBack {
    public final EkycPresenter presenter;

    public CheckDeviceCallback(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        try {
            // Expects the reply body as a String; a body that is not valid JSON lands in the catch
            // below, which records the exception but tells the view nothing.
            JSONObject jsonObj = new JSONObject((String) result);
            String status = jsonObj.optString("ResStatus");
            String resData = jsonObj.optString("ResData");
            // optString yields an empty string for a missing key, so a reply without ResStatus
            // takes the failure branch.
            if (TextUtils.equals(status, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().checkDeviceSuccess(resData);
                }
            } else {
                String msg = jsonObj.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().checkDeviceFail(msg);
                }
                // Logging runs even when no view is attached, so failed checks are recorded either
                // way.
                CrashlyticsUtils.log("[Change Device] check device failed. " + msg);
                CrashlyticsUtils.recordException("check device failed. " + msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public void onHttpFail(int type, HttpRetId code, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().checkDeviceFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int type, long progress, long total) {

    }
}
