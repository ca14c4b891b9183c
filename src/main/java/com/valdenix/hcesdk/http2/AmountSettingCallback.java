package com.valdenix.hcesdk.http2;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to saving an NFC amount limit: ResStatus "0" is submitSucc, anything else submitFail with
 * ResMsg. Dropped once the screen is gone.
 */
public class AmountSettingCallback implements HttpEventCallBack {
    public final AmountSettingPresenter presenter;

    public AmountSettingCallback(AmountSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int code, Object content) {
        // A reply that arrives after the view has detached is ignored: no success or failure is
        // reported.
        if (presenter.getView() == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject((String) content);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                presenter.getView().submitSucc();
            } else {
                presenter.getView().submitFail(jsonObject.optString("ResMsg"));
            }
        } catch (JSONException e) {
            // A body that is not JSON is reported as a failure carrying the parser's message, so
            // the screen always leaves its waiting state.
            presenter.getView().submitFail(e.getMessage());
        }
    }

    @Override
    public void onHttpFail(int code, HttpRetId httpStatus, String msg) {
        // Network failures are also delivered only while a view is attached.
        if (presenter.getView() != null) {
            presenter.getView().submitFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int code, long received, long total) {
    }
}
