/*
 * Handles the JSON reply of a send request for ForgotPasswordPresenter. It moves all view work
 * onto the UI thread of the Activity that the presenter holds as its Context. On ResStatus "0" the
 * view receives the top-level mobileNo; otherwise it receives ResMsg, and transport errors pass
 * their message through.
 */
package com.valdenix.hcesdk.perinfo;

import android.app.Activity;
import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SendEmailCallback implements HttpEventCallBack {
    public final ForgotPasswordPresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize,
                               long allsize) {

    }

    public SendEmailCallback(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(final int threadid, final Object jsonObj) {
        // The view is checked before posting, and getView() is called again inside the runnable
        // when it runs.
        if (presenter.getView() != null) {

            ((Activity) presenter.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject((String) jsonObj);
                        String ResStatus = jsonObject.optString("ResStatus");
                        String ResMsg = jsonObject.optString("ResMsg");
                        // mobileNo is read from the top level of the reply, not from ResData as in
                        // ForgotSendCallback, and is "" when absent.
                        String mobileNo = jsonObject.optString("mobileNo");
                        if (TextUtils.equals("0", ResStatus)) {
                            presenter.getView().sendSuccessMobile(mobileNo);
                        } else {
                            presenter.getView().sendFail(ResMsg);
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed, and the view gets no callback.
                        e.printStackTrace();
                    }


                }
            });

        }
    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, final String msg) {
        if (presenter.getView() != null) {
            ((Activity) presenter.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.getView().sendFail(msg);
                }
            });
        }
    }
}
