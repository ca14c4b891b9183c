/*
 * Passes a login response to the LoginPresenter's view. A ResStatus of "0" calls loginSuccess with
 * the ResData object, any other status calls loginFail with ResMsg, and a transport failure calls
 * loginFail with its message.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallBack implements HttpEventCallBack {
    public final LoginPresenter presenter;

    public LoginCallBack(LoginPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().loginFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int httpId, long progress, long total) {
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        try {
            JSONObject jsonObject = new JSONObject((String) result);
            String resStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals("0", resStatus)) {
                if (presenter.getView() != null) {
                    // optJSONObject gives null when ResData is absent or is not an object, and
                    // that null is passed to loginSuccess unchanged.
                    JSONObject resData = jsonObject.optJSONObject("ResData");
                    presenter.getView().loginSuccess(resData);
                }
            } else {
                if (presenter.getView() != null) {
                    String resMsg = jsonObject.optString("ResMsg");
                    presenter.getView().loginFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // A body that cannot be parsed is only printed; the view receives no call.
            e.printStackTrace();
        }
    }
}
