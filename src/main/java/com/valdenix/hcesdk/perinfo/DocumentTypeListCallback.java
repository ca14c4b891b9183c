package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the document type list (ResData.ekycOptionList, a JSON string) to the registration view.
 */
public class DocumentTypeListCallback implements HttpEventCallBack {
    public final RegisterPresenter presenter;

    public DocumentTypeListCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int httpId, long progress, long total) {

    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        try {
            JSONObject jsonObject = new JSONObject((String) result);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                if (resData != null && presenter.getView() != null) {
                    presenter.getView().getListSuc(resData.optString("ekycOptionList"));
                } else if (presenter.getView() != null) {
                    presenter.getView().getListFail(jsonObject.optString("ResMsg"));
                }
            } else if (presenter.getView() != null) {
                presenter.getView().getListFail(jsonObject.optString("ResMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().getListFail(msg);
        }
    }
}
