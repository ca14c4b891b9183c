/*
 * Turns the reply of a send request into a view callback. ResStatus "0" calls sendSuccess, any
 * other status calls sendFail with dataMap.message, and a transport failure calls sendFail with
 * the error text. A body that is not valid JSON only prints its stack trace, so the view receives
 * neither callback. Nothing is reported when the presenter has no view.
 */
package com.valdenix.hcesdk.authcode;

import android.text.TextUtils;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SendResultCallback implements HttpEventCallBack {
    public final RegisterPresenter presenter;

    public SendResultCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int code, HttpRetId retId, String error) {
        if (presenter.getView() != null) {
            presenter.getView().sendFail(error);
        }
    }

    @Override
    public void onHttpSuccess(int code, Object data) {
        try {
            Objects.toString(data);
            JSONObject jsonObject = new JSONObject((String)data);
            String ResStatus = jsonObject.optString("ResStatus");
            // Only the exact string "0" counts as success; a missing ResStatus reads as empty and
            // goes to sendFail.
            if (TextUtils.equals(ResStatus, "0")) {
                if (presenter.getView() != null) {
                    presenter.getView().sendSuccess();
                }
            } else {
                // A failed response may have no dataMap object, in which case the message is
                // empty; only JSONException is caught.
                JSONObject dataMap = jsonObject.optJSONObject("dataMap");
                String message = dataMap != null ? dataMap.optString("message") : "";
                if (presenter.getView() != null) {
                    presenter.getView().sendFail(message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpReceived(int code, long totalLength, long receivedLength) {
    }
}
