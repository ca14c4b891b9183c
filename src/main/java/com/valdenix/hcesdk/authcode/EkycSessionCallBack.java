/*
 * Turns the session HTTP response into a call on the presenter's view: success with the session
 * id, or failure with a message. Each view call is skipped when the view is null, so a result that
 * arrives after the view is gone is dropped.
 */
package com.valdenix.hcesdk.authcode;

import android.text.TextUtils;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class EkycSessionCallBack implements HttpEventCallBack {
    public final UnionPayEkycPresenter presenter;

    public EkycSessionCallBack(UnionPayEkycPresenter ekycPresenter2) {
        this.presenter = ekycPresenter2;
    }

    @Override
    public void onHttpFail(int id, HttpRetId state, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().ekycGetSessionFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int id, Object response) {
        try {
            Objects.toString(response);
            // The response is parsed as JSON text. Malformed text lands in the catch and is
            // reported as a failure carrying the parser's message.
            JSONObject jsonObject = new JSONObject((String) response);
            String retState = jsonObject.optString("ResStatus");
            // Only status "0" counts as success. A missing ResData gives an empty session id, and
            // any other status reports ResMsg.
            if (TextUtils.equals(retState, "0")) {
                JSONObject resData = jsonObject.optJSONObject("ResData");
                if (presenter.getView() != null) {
                    if (resData != null) {
                        presenter.getView().ekycGetSessionSuccess(resData.optString("sessionId"));
                    } else {
                        presenter.getView().ekycGetSessionSuccess("");
                    }
                }
            } else {
                if (presenter.getView() != null) {
                    presenter.getView().ekycGetSessionFail(jsonObject.optString("ResMsg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (presenter.getView() != null) {
                presenter.getView().ekycGetSessionFail(e.getMessage());
            }
        }

    }

    @Override
    public void OnHttpReceived(int id, long downloaded, long total) {

    }
}
