/*
 * Maps the submit HTTP reply onto the presenter's view. ResStatus "0" sends ResData to
 * submitSuccess; any other status sends ResMsg to submitFail, and a transport failure sends its
 * message there too. The view is fetched before each call and skipped when null, so a reply that
 * arrives with no view attached is dropped.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitCallback implements HttpEventCallBack {
    public final EkycPresenter presenter;

    public SubmitCallback(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        // A body that fails to parse as JSON is only printed; neither view method is called.
        try {
            JSONObject jsonObj = new JSONObject((String) result);
            String status = jsonObj.optString("ResStatus");
            String resData = jsonObj.optString("ResData");
            // A missing ResStatus reads as an empty string and takes the failure branch.
            if (TextUtils.equals(status, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().submitSuccess(resData);
                }
            } else {
                String msg = jsonObj.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().submitFail(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpFail(int type, HttpRetId code, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().submitFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int type, long progress, long total) {

    }
}
