/*
 * Parses the bank card list reply and routes it to the presenter's view. ResStatus "0" delivers
 * the cards through isHasBankSuccess; any other status, and any network failure, goes to
 * requestFail. Server rejections are also logged and recorded as non-fatal errors. A body that is
 * not valid JSON is only logged, so the view then gets neither callback. No view call is made
 * while the presenter has no view attached.
 */
package com.valdenix.hcesdk.bankcard;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the bank card list query, delivering the parsed list to the view of
 * TopUpOrderPresenter.
 */
public class BankCardListCallback implements HttpEventCallBack {

    /**
     * Read again on every callback, so a view that detached after the request was sent is simply
     * not called.
     */
    public final TopUpOrderPresenter presenter;

    public BankCardListCallback(TopUpOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
    }

    /**
     * A transport failure passes the HTTP layer's message straight to the view, without logging
     * it.
     */
    @Override
    public void onHttpFail(int what, HttpEventCallBack.HttpRetId retId, String errorMessage) {
        if (presenter.getView() != null) {
            presenter.getView().requestFail(errorMessage);
        }
    }

    @Override
    public void onHttpSuccess(int what, Object response) {
        try {
            // The response is expected to be the raw JSON body as a String.
            JSONObject json = new JSONObject((String) response);
            String resStatus = json.optString("ResStatus");
            // optString gives "" for a missing status, and TextUtils.equals then fails, so only an
            // explicit "0" counts as success.
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resData = json.optJSONObject("ResData");
                // bankList arrives as a JSON string inside ResData and is parsed a second time
                // with Gson.
                String bankListString = resData.optString("bankList");
                ArrayList<BankCardBean> bankList = new ArrayList<BankCardBean>();
                // An empty or missing list string yields an empty ArrayList instead of null.
                if (!TextUtils.isEmpty(bankListString)) {
                    bankList = new Gson().fromJson(bankListString, new TypeToken<List<BankCardBean>>() {
                    }.getType());
                }
                if (presenter.getView() != null) {
                    ((OrderCallback) presenter.getView()).isHasBankSuccess(bankList);
                }
            } else {
                String errMessage = json.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().requestFail(errMessage);
                }
                // The server message is logged first and then wrapped in an Error, so it is
                // recorded with a stack trace even though nothing was thrown.
                CrashlyticsUtils.log("Failed to query the bank card: " + errMessage);
                CrashlyticsUtils.recordException(new Error(errMessage));
            }
        } catch (JSONException e) {
            // On bad JSON the view receives neither success nor failure from this callback.
            e.printStackTrace();
            CrashlyticsUtils.log("Failed to query the bank card");
            CrashlyticsUtils.recordException(e);
        }
    }
}
