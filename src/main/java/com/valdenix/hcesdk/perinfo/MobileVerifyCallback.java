/*
 * Handles the JSON reply of a mobile verification made through MobileVerifyPresenter. On ResStatus
 * "0" the view's verifyNextSuccess receives the reply's ResTime. Otherwise verifyNextFail receives
 * ResMsg, and the failure is logged with a masked mobile number. The constructor keeps the mobile
 * number and code for use while handling the reply.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerifyCallback implements HttpEventCallBack {
    public final MobileVerifyPresenter presenter;
    public final String codeStr;
    public final String mobileNo;

    @Override
    public void OnHttpReceived(int threadid, long currentsize, long allsize) {
    }

    public MobileVerifyCallback(MobileVerifyPresenter presenter, String mobileNo, String mCode) {
        this.presenter = presenter;
        this.mobileNo = mobileNo;
        this.codeStr = mCode;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        try {
            JSONObject jsonObject = new JSONObject((String) jsonObj);
            String ResStatus = jsonObject.optString("ResStatus");

            String ResTime = jsonObject.optString("ResTime");
            if (TextUtils.equals(ResStatus, "0")) {
                if (presenter.getView() != null) {
                    // ResTime is "" when the reply has none.
                    presenter.getView().verifyNextSuccess(ResTime);
                }
            } else {
                String ResMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().verifyNextFail(ResMsg);
                }
                
                // Every character followed by at least four more is replaced, so only the last
                // four stay: "0123456789" becomes "******6789", and a number of four or fewer
                // characters is logged unchanged.
                String maskedMobileNo = mobileNo.replaceAll(".(?=.{4,}$)","*");
                CrashlyticsUtils.log("Mobile verification failed. mobile="+maskedMobileNo);
                CrashlyticsUtils.recordException("Mobile Verification failed");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors are recorded, and the view gets no callback.
            CrashlyticsUtils.recordException(e);
        }

    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        // Transport failures go to the view only, without logging.
        if (presenter.getView() != null) {
            presenter.getView().verifyNextFail(msg);
        }
    }
}
