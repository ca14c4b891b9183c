/*
 * Turns the card status reply for a StatusPresenter into view calls. ResStatus "0" passes the
 * whole raw response string to statusSuccess. Any other status, or an HTTP failure, passes ResMsg
 * or the error text to statusFail.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CardStatusCallback implements HttpEventCallBack {
    public final StatusPresenter presenter;

    public CardStatusCallback(StatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int retId, HttpRetId requestTag, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().statusFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int retId, Object responseObj) {
        // Parsing starts without a view check; each delivery then checks the view on its own.
        try {
            String resp = (String) responseObj;
            JSONObject res = new JSONObject(resp);
            String resStatus = res.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                if(presenter.getView() != null){
                    presenter.getView().statusSuccess(resp);
                }

            } else {
                String msg = res.optString("ResMsg");
                if(presenter.getView() != null){
                    presenter.getView().statusFail(msg);
                }

            }

        } catch (JSONException e) {
            // A malformed body is only logged, so neither statusSuccess nor statusFail is called.
            e.printStackTrace();
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

    }
}
