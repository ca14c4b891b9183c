/*
 * Parses the JSON reply of a request made through VerifyMobilePresenter and reports it to that
 * presenter's view. Success goes to getListSuc with the ekycOptionList string and the reply's
 * ResTime, and failure goes to getListFail with a message. Every view call is skipped while
 * getView() returns null, so a reply that arrives after the view has gone is dropped silently.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class EkycListCallback implements HttpEventCallBack {
    public final VerifyMobilePresenter presenter;

    /**
     * Download progress is not used for this request.
     */
    @Override
    public void OnHttpReceived(int threadid, long currentsize, long allsize) {
    }

    public EkycListCallback(VerifyMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object result) {
        try {
            JSONObject jsonObject = new JSONObject((String) result);
            String ResStatus = jsonObject.optString("ResStatus");
            String ResTime = jsonObject.optString("ResTime");
            // Only a ResStatus of exactly "0" counts as success; a missing ResStatus reads as ""
            // and takes the failure branch.
            if (TextUtils.equals(ResStatus, "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                // A "0" status without a ResData object is still reported as a failure, using the
                // top-level ResMsg.
                if (resData == null) {
                    if (presenter.getView() != null) {
                        presenter.getView().getListFail(jsonObject.optString("ResMsg"));
                    }
                    return;
                }
                String ekycOptionList = resData.optString("ekycOptionList");
                if (presenter.getView() != null) {
                    presenter.getView().getListSuc(ekycOptionList, ResTime);
                }
            } else {
                String ResMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().getListFail(ResMsg);
                }

            }

        } catch (JSONException e) {
            // A body that cannot be parsed is only printed, and the view gets no callback at all.
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().getListFail(msg);
        }
    }
}
