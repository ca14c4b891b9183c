/*
 * Handles the reply to a delete card request made through a BankDetailsPresenter, keeping the card
 * number only for failure logs. A ResStatus of "0" calls deleteCarSuccess with no data. Any other
 * status sends ResMsg to requestFail and logs to Crashlytics. View calls are skipped when no view
 * is attached.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCardCallback implements HttpEventCallBack {
    public final String cardNo;
    public final BankDetailsPresenter presenter;
    public DeleteCardCallback(BankDetailsPresenter presenter,String cardNo) {
        this.presenter = presenter;
        this.cardNo = cardNo;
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
                if (presenter.getView() != null)
                    presenter.getView().deleteCarSuccess();
            } else {
                String resMes = response.optString("ResMsg");
                if (presenter.getView() != null)
                    presenter.getView().requestFail(resMes);
                CrashlyticsUtils.log("Delete card failed: " + resMes + "\n" +
                        "Card No: " + cardNo.replaceAll(".", "*"));
                CrashlyticsUtils.recordException(new Error("Delete card failed: " + resMes));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CrashlyticsUtils.log("Delete card failed");
            // Unlike the status failure path, the parse error is reported as a new Error that
            // holds only its message.
            CrashlyticsUtils.recordException(new Error("Delete card failed: " + e.getMessage()));
        }
    }

    @Override
    public void OnHttpReceived(int requestCode, long total, long current) {

    }
}
