/*
 * Reports the outcome of a check request to the DataPresenter's view. A ResStatus of "0" calls
 * checkSuccess with no data; any other status, or a transport failure, calls handHttpFail with the
 * message. Every view call is skipped while the presenter has no view.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckCallBack implements HttpEventCallBack {
    public final DataPresenter presenter;

    public CheckCallBack(DataPresenter presenter) {
        this.presenter = presenter;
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
            // Only the status is read on success; ResData is not used.
            if (TextUtils.equals(resStatus,"0")) {
                if (presenter.getView() != null){
                    presenter.getView().checkSuccess();
                }
            } else {
                String resMsg = jsonObject.optString("ResMsg");
                if (presenter.getView() != null){
                    presenter.getView().handHttpFail(resMsg);
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON is printed and recorded through CrashlyticsUtils, and the
            // view receives no call.
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
