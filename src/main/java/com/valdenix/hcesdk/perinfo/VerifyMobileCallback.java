/*
 * Handles the JSON reply of a mobile check made through VerifyMobilePresenter. Success needs
 * ResStatus "0" and ResData.data equal to "success"; the whole ResData text then goes to the
 * view's verifyMobileSuccess. Any other outcome calls verifyMobileFail with a message.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyMobileCallback implements HttpEventCallBack {
    public final VerifyMobilePresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize,
                               long allsize) {

    }

    public VerifyMobileCallback(VerifyMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject((String) jsonObj);
            String ResStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals(ResStatus, "0")) {

                JSONObject dataObject = jsonObject.optJSONObject("ResData");
                // ResData is read without a null check on this success path.
                String result = dataObject.optString("data");
                // Two levels must agree: the top-level status "0" and the inner data "success";
                // any other inner value counts as failure.
                if (TextUtils.equals(result, "success")) {
                    if (presenter.getView() != null) {
                        // The whole ResData object, serialised back to JSON text, is passed on.
                        presenter.getView().verifyMobileSuccess(dataObject.toString());
                    }
                } else {
                    // In this case the failure message comes from ResData's own ResMsg, not the
                    // top-level one, and is "" when absent.
                    String hit = dataObject.optString("ResMsg");
                    if (presenter.getView() != null) {
                        presenter.getView().verifyMobileFail(hit);
                    }
                }

            } else {
                String ResMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().verifyMobileFail(ResMsg);
                }
            }

        } catch (JSONException e) {
            // Parse errors are only printed, and the view is not told.
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().verifyMobileFail(msg);
        }

    }
}
