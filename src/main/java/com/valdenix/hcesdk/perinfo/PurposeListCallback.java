/*
 * Handles the purpose list response for the view of RegisterPresenter. A ResStatus of "0" passes
 * the raw ResData text, unparsed, to purposeListSuccess. Any other status or a transport failure
 * passes the message to userRegistrationFail. A payload that is not JSON is only printed, and the
 * view is not told.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PurposeListCallback implements HttpEventCallBack {
    public final RegisterPresenter presenter;

    public PurposeListCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int type, long cur, long tot) {

    }

    @Override
    public void onHttpSuccess(int type, Object data) {
        try {
            JSONObject mainResultJson = new JSONObject((String) data);
            String resStatus = mainResultJson.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {

                // optString returns ResData as text whether it is an object, an array or a string,
                // so parsing is left to the view.
                String resData = mainResultJson.optString("ResData");

                if (presenter.getView() != null) {
                    presenter.getView().purposeListSuccess(resData);
                }
            } else {
                //接口调用失败 返回错误信息
                String resMsg = mainResultJson.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().userRegistrationFail(resMsg);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String msg) {
        if (presenter.getView() != null) {
            //接口调用失败 返回错误信息
            presenter.getView().userRegistrationFail(msg);
        }
    }
}
