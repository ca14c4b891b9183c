/*
 * Turns the JSON reply of a forgot-password send into exactly one ForgotPasswordView call on the
 * presenter's view. A successful reply reports the email if ResData has one and the mobile number
 * otherwise. A failed status or transport error reports a message.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.util.CommonUtils;

public class ForgotSendCallback implements HttpEventCallBack {
    public final ForgotPasswordPresenter presenter;

    @Override
    public void OnHttpReceived(int threadid, long currentsize,
                               long allsize) {

    }

    public ForgotSendCallback(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpSuccess(int threadid, Object jsonObj) {
        // Parsing happens only while a view is attached; otherwise the reply is ignored entirely.
        if (presenter.getView() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) jsonObj);
                String ResStatus = jsonObject.optString("ResStatus");
                JSONObject jsonObjectData = jsonObject.optJSONObject("ResData");
                // An empty object stands in for a missing ResData, so the optString reads below
                // return "" instead of needing null checks.
                if (jsonObjectData == null) {
                    jsonObjectData = new JSONObject();
                }
                String mobileNo = jsonObjectData.optString("mobileNo");
                String email = jsonObjectData.optString("email");
                if (TextUtils.equals("0", ResStatus)) {
                    if (!CommonUtils.isEmptyOrNull(email)) {
                        presenter.getView().sendSuccessEmail(email);
                    } else {
                        presenter.getView().sendSuccessMobile(mobileNo);
                    }

                } else {
                    String ResMsg = jsonObject.optString("ResMsg");
                    presenter.getView().sendFail(ResMsg);
                }

            } catch (JSONException e) {
                // A malformed body is only printed; no view callback follows.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpFail(int threadid, HttpRetId msgid, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().sendFail(msg);
        }
    }
}
