/*
 * Handles the bank list reply for a BankCardPresenter. On a ResStatus of "0" the ResData object is
 * turned back into text and deserialized by Gson into a NetBankBean for the view's
 * bankListSuccess. Any other status passes ResMsg to requestFail and logs it to Crashlytics.
 * Transport failures pass their message straight through, and view calls are skipped when no view
 * is attached.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.NetBankBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BankListCallback implements HttpEventCallBack {

    public final BankCardPresenter presenter;

    public BankListCallback(BankCardPresenter presenter) {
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
                Gson gson = new Gson();
                // Gson maps JSON keys onto NetBankBean fields by name; keys absent from ResData
                // leave the matching fields at their defaults.
                NetBankBean bean = gson.fromJson(resData.toString(), NetBankBean.class);
                if (presenter.getView() != null)
                    presenter.getView().bankListSuccess(bean);
            } else {
                String resMes = response.optString("ResMsg");
                if (presenter.getView() != null)
                    presenter.getView().requestFail(resMes);
                CrashlyticsUtils.log("Failed to get bank list: " + resMes);
                CrashlyticsUtils.recordException(new Error("Failed to get bank list: " + resMes));
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged and recorded, and the view receives no
            // call.
            e.printStackTrace();
            CrashlyticsUtils.log("Failed to get bank list");
            CrashlyticsUtils.recordException(e);
        }
    }

    @Override
    public void OnHttpReceived(int requestCode, long total, long current) {

    }
}
