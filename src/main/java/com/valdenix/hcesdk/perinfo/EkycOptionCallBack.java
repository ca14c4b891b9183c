/*
 * Reads the ekycOptionList field from a successful response and hands it to the DataPresenter's
 * view as text. A ResStatus other than "0", a missing ResData object or a transport failure goes
 * to handHttpFail. A body that fails to parse is only printed. View calls are skipped whenever the
 * presenter has no view.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class EkycOptionCallBack implements HttpEventCallBack {
    public final DataPresenter presenter;

    public EkycOptionCallBack(DataPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null){
            presenter.getView().handHttpFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int httpId, long progress, long total) {

    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        try {
            JSONObject jsonObject = new JSONObject((String)result);
            String resStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals(resStatus,"0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                if (resData == null) {
                    if (presenter.getView() != null){
                        presenter.getView().handHttpFail(jsonObject.optString("ResMsg"));
                    }
                    return;
                }
                // optString returns a missing field as an empty string and a non-string value,
                // such as a JSON array, as its JSON text, so getListSuc receives a String in
                // either case.
                String ekycOptionList = resData.optString("ekycOptionList");
                if (presenter.getView() != null){
                    presenter.getView().getListSuc(ekycOptionList);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null){
                    presenter.getView().handHttpFail(resMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
