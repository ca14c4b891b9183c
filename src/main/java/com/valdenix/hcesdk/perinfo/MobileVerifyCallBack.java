/*
 * Handles a mobile verification response for a DataPresenter's view. A ResStatus of "0" calls
 * verificationSuccess with the ResTime value. Any other status calls handHttpFail with ResMsg,
 * then logs the masked mobile number and a failure record through CrashlyticsUtils. The mobile
 * number is kept from the request so that the failure log can include it.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerifyCallBack implements HttpEventCallBack {
    public final DataPresenter presenter;
    public final String mobile;
    public final String code;

    public MobileVerifyCallBack(DataPresenter presenter,String mobile,String code) {
        this.presenter = presenter;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null){
            presenter.getView().handHttpFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int httpId, long progress, long total) {

    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        try {
            JSONObject jsonObject = new JSONObject((String)result);
            String resStatus = jsonObject.optString("ResStatus");
            // ResTime is read before the status check and is an empty string when absent.
            String resTime = jsonObject.optString("ResTime");
            if (TextUtils.equals(resStatus,"0")) {
                if (presenter.getView() != null){
                    presenter.getView().verificationSuccess(resTime);
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null){
                    presenter.getView().handHttpFail(resMsg);
                }
                // only the last four digits of the mobile number are logged
                CrashlyticsUtils.log("Mobile verification failed. mobile=" + mobile.replaceAll(".(?=.{4,}$)", "*"));
                CrashlyticsUtils.recordException("Mobile Verification failed");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
