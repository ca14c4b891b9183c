/*
 * Handles the reply to VerificationPresenter.queryCardStatus. When ResStatus is "0", it passes
 * ResData.hide to the view's showResult; otherwise the server's ResMsg goes to requestFail. HTTP
 * failures also end in requestFail. Unparseable bodies end there too, with the parser's message,
 * so a bad reply still reaches the view, unlike in VerificationCallback.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class HideResultCallback implements HttpEventCallBack {
    public final VerificationPresenter presenter;

    public HideResultCallback(VerificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int retId, HttpRetId requestTag, String msg) {
        if(presenter.getView() != null){
            presenter.getView().requestFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int retId, Object responseObj) {
        // Nothing is parsed while no view is attached, since there would be nowhere to report.
        if(presenter.getView() != null){
            try {
                String json = (String) responseObj;
                JSONObject data = new JSONObject(json);
                data.toString();
                String status = data.optString("ResStatus");
                if(TextUtils.equals(status, "0")){
                    // If ResData is missing, getJSONObject throws a JSONException, which the
                    // catch below reports to the view as a failure.
                    JSONObject resData = data.getJSONObject("ResData");
                    // optString gives an empty string when hide is absent, so showResult can
                    // receive "" as well as a server value.
                    String hide = resData.optString("hide");
                    if(presenter.getView() != null){
                        presenter.getView().showResult(hide);
                    }
                } else {
                    String msg = data.optString("ResMsg");
                    if(presenter.getView() != null){
                        presenter.getView().requestFail(msg);
                    }
                }
            } catch (JSONException e) {
                if(presenter.getView() != null){
                    presenter.getView().requestFail(e.getMessage());
                }

                e.printStackTrace();
            }
        }


    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

    }
}
