/*
 * Reads the occupation-list reply and reports it to the presenter's view, which must implement
 * EkycStatusListener because it is cast before any use; a null view casts fine and ends the call.
 * Parse errors, a non-"0" status and transport failures all end in onDetected.
 */
package com.valdenix.hcesdk.ekyc;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Occupation list for the address screen: on ResStatus "0" the ResData array goes to onResult
 * (picker category 1), any failure to onDetected. The presenter's view is the address fragment.
 */
public class IdentityCallBack implements HttpEventCallBack {
    public final EkycPresenter presenter;

    public IdentityCallBack(EkycPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int type, Object result) {
        EkycStatusListener listener = (EkycStatusListener) presenter.getView();
        if (listener == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject((String) result);
            if (TextUtils.equals(json.optString("ResStatus"), "0")) {
                // opt returns the raw value, so an array becomes its JSON text and a missing
                // ResData becomes the text "null".
                listener.onResult(String.valueOf(json.opt("ResData")), "", 1);
            } else {
                listener.onDetected(json.optString("ResMsg"));
            }
        } catch (JSONException e) {
            // Here the parser's message, not the server's ResMsg, is shown.
            listener.onDetected(e.getMessage());
        }
    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String msg) {
        EkycStatusListener listener = (EkycStatusListener) presenter.getView();
        if (listener != null) {
            listener.onDetected(msg);
        }
    }

    @Override
    public void OnHttpReceived(int type, long progress, long total) {
    }
}
