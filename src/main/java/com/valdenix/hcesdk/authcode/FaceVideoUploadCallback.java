/*
 * Receives the result of the face video upload for the ekyc presenter and reports it to the
 * presenter's view. A transport failure passes its error text through. A reply with ResStatus "0"
 * and a ResData object yields mykadVsFace and videoPath. Any other reply passes ResMsg, and a body
 * that cannot be parsed passes the JSON exception message. Each report is skipped when the
 * presenter has no view.
 */
package com.valdenix.hcesdk.authcode;

import android.text.TextUtils;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceVideoUploadCallback implements HttpEventCallBack {
    public final UnionPayEkycPresenter presenter;

    public FaceVideoUploadCallback(UnionPayEkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int code, HttpRetId retId, String error) {
        if (presenter.getView() != null) {
            presenter.getView().ekycUploadFaceVideoFail(error);
        }
    }

    @Override
    public void onHttpSuccess(int code, Object data) {
        try {
            String tag = UnionPayEkycPresenter.TAG;
            tag = UnionPayEkycPresenter.TAG;
            Objects.toString(data);
            JSONObject jsonObject = new JSONObject((String)data);
            String resStatus = jsonObject.optString("ResStatus");
            JSONObject jsonData = jsonObject.optJSONObject("ResData");
            // A missing ResData counts as failure even with status 0, so the view then gets
            // ResMsg, which is an empty string when that key is absent.
            if (TextUtils.equals(resStatus, "0") && jsonData != null) {
                if (presenter.getView() != null) {
                    String mykadVsFace = jsonData.optString("mykadVsFace");
                    String videoPath = jsonData.optString("videoPath");
                    presenter.getView().ekycUploadFaceVideoSuccess(mykadVsFace, videoPath);
                }
            } else if (presenter.getView() != null) {
                presenter.getView().ekycUploadFaceVideoFail(jsonObject.optString("ResMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (presenter.getView() != null) {
                presenter.getView().ekycUploadFaceVideoFail(e.getMessage());
            }
        }
    }

    @Override
    public void OnHttpReceived(int code, long totalLength, long receivedLength) {
    }
}
