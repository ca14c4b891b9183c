package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.RegistrationBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the check of the registration details: on success the view gets ResData (gender and
 * date of birth, as a JSON string) and ResTime, which starts the eKYC; otherwise the message.
 */
public class RegisterVerifyCallback implements HttpEventCallBack {
    public final RegisterPresenter presenter;
    public final RegistrationBean registrationBean;

    public RegisterVerifyCallback(RegisterPresenter presenter, RegistrationBean registrationBean) {
        this.presenter = presenter;
        this.registrationBean = registrationBean;
    }

    @Override
    public void OnHttpReceived(int threadid, long currentsize, long allsize) {
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject((String) jsonObj);
            if (presenter.getView() == null) {
                return;
            }
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject dataObject = jsonObject.optJSONObject("ResData");
                presenter.getView().verificationSuccess(dataObject == null ? "{}" : dataObject.toString(),
                        jsonObject.optString("ResTime"));
            } else {
                presenter.getView().verificationFail(jsonObject.optString("ResMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().verificationFail(msg);
        }
    }
}
