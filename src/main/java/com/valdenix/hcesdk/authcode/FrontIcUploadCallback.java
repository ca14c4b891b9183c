/*
 * Receives the result of the front IC photo upload for the ekyc presenter and reports it to the
 * presenter's view. Success needs ResStatus "0" and a ResData object, which yields mykadFront and
 * frontImagePath. Every failure goes to ekycUploadPhotoFail with a message, whether it comes from
 * transport, the status, missing data or bad JSON. Each report is skipped when the presenter has
 * no view.
 */
package com.valdenix.hcesdk.authcode;

import android.text.TextUtils;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class FrontIcUploadCallback implements HttpEventCallBack {
    public final UnionPayEkycPresenter presenter;

    public FrontIcUploadCallback(UnionPayEkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int code, HttpRetId retId, String error) {
        if (presenter.getView() != null) {
            presenter.getView().ekycUploadPhotoFail(error);
        }
    }

    @Override
    public void onHttpSuccess(int code, Object data) {
        try {
            String tag = UnionPayEkycPresenter.TAG;
            tag = UnionPayEkycPresenter.TAG;
            Objects.toString(data);
            JSONObject jsonObject = new JSONObject((String)data);
            String ResStatus = jsonObject.optString("ResStatus");
            JSONObject jsonData = jsonObject.optJSONObject("ResData");
            if (TextUtils.equals(ResStatus, "0")) {
                if (presenter.getView() != null) {
                    // Unlike the face video callback, a status 0 reply without ResData gets the
                    // fixed message "Data is null." instead of ResMsg.
                    if (jsonData != null) {
                        // optString yields an empty string for a missing key, so a partial ResData
                        // still counts as success.
                        String mykadFront = jsonData.optString("mykadFront");
                        String frontImagePath = jsonData.optString("frontImagePath");
                        presenter.getView().ekycUploadFrontIcSuccess(mykadFront, frontImagePath);
                    } else {
                        presenter.getView().ekycUploadPhotoFail("Data is null.");
                    }
                }
            } else if (presenter.getView() != null) {
                presenter.getView().ekycUploadPhotoFail(jsonObject.optString("ResMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (presenter.getView() != null) {
                presenter.getView().ekycUploadPhotoFail(e.getMessage());
            }
        }
    }

    @Override
    public void OnHttpReceived(int code, long totalLength, long receivedLength) {
    }
}
