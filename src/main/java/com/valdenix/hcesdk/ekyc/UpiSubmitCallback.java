/*
 * Maps the UPI submit HTTP reply onto the presenter's view with the same ResStatus "0" test as the
 * other submit callbacks, but hands the whole raw reply string to submitUPISuccess. Other statuses
 * send ResMsg, and transport failures send their message, to submitUPIFail; a null view drops the
 * result.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class UpiSubmitCallback implements HttpEventCallBack {
    public final EkycPresenter presenter;

    public UpiSubmitCallback(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        try {
            JSONObject jsonObj = new JSONObject((String) result);
            String status = jsonObj.optString("ResStatus");
            if (TextUtils.equals(status, "0")) {
                if (presenter.getView() != null) {
                    // The full reply string is passed, so the view receives every field of the
                    // reply rather than only ResData.
                    presenter.getView().submitUPISuccess((String) result);
                }
            } else {
                String msg = jsonObj.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().submitUPIFail(msg);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed, and no view method runs.
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpFail(int type, HttpRetId code, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().submitUPIFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int type, long progress, long total) {

    }
}
