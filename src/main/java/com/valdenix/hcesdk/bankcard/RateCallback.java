/*
 * Handles a rate query reply for a TopUpOrderPresenter. A ResStatus of "0" passes the ResData
 * rate, as a string, to rateSuccess. Other statuses send ResMsg to requestRateFail and are logged
 * to Crashlytics, while transport failures use the general requestFail, so the view can tell the
 * two cases apart. View calls are skipped when no view is attached.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RateCallback implements HttpEventCallBack {
    public final TopUpOrderPresenter presenter;

    public RateCallback(TopUpOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestCode, HttpRetId httpRetId, String mes) {
        if (presenter.getView() != null)
            presenter.getView().requestFail(mes);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object entity) {
        try {
            JSONObject response = new JSONObject((String) entity);
            String resStatus = response.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resData = response.optJSONObject("ResData");
                // The rate is passed on as text, and no number parsing happens here.
                String rate = resData.optString("rate");
                if (presenter.getView() != null)
                    presenter.getView().rateSuccess(rate);
            } else {
                String resMes = response.optString("ResMsg");
                if (presenter.getView() != null)
                    presenter.getView().requestRateFail(resMes);
                CrashlyticsUtils.log("Request rate failure: " + resMes);
                CrashlyticsUtils.recordException(new Error("Request rate failed: " + resMes));
            }
        } catch (JSONException e) {
            // A parse error is only logged and recorded, and the view gets no call.
            e.printStackTrace();
            CrashlyticsUtils.log("Request rate failed");
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public void OnHttpReceived(int requestCode, long total, long current) {
    }
}
