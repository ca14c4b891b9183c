/*
 * Parses the bound-card query response for BankListPresenter and delivers either a list of
 * BankCardBean or an error message to the view. On ResStatus "0" it reads ResData.bankList as a
 * JSON string and decodes it with Gson through BankCardListToken. Any other status, transport
 * failure or JSON error goes to requestFail.
 */
package com.valdenix.hcesdk.wallet;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.BankCardBean;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class BankListCallback implements HttpEventCallBack {

    public final BankListPresenter presenter;

    public BankListCallback(BankListPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void OnHttpReceived(int pos, long receivedBytes, long alreadyReceivedTotal) {

    }

    @Override
    public void onHttpFail(int pos, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        if (BankListPresenter.currentView(presenter) != null) {
            BankListPresenter.currentView(presenter).requestFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int pos, @NotNull Object res) {
        try {
            JSONObject jsonObject = new JSONObject((String) res);
            if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                JSONObject dataJson = jsonObject.optJSONObject("ResData");

                // bankList is read with optString, so a nested JSON array comes back as its text
                // and a missing key comes back empty.
                String bankList = dataJson.optString("bankList");

                ArrayList<BankCardBean> bankCardList;
                // An empty or missing list yields an empty ArrayList rather than null, so the view
                // can iterate without a null check.
                if (TextUtils.isEmpty(bankList)) {
                    bankCardList = new ArrayList<>();
                } else {
                    // Gson builds the list from the text using the captured type, and its default
                    // List implementation is ArrayList, which matches this variable.
                    bankCardList = (new Gson()).fromJson(bankList, new BankCardListToken().getType());
                }

                if (BankListPresenter.currentView(presenter) != null) {
                    BankListPresenter.currentView(presenter).requestSuc(bankCardList);
                }

            } else {

                String resMsg = jsonObject.optString("ResMsg");

                if (BankListPresenter.currentView(presenter) != null) {
                    BankListPresenter.currentView(presenter).requestFail(resMsg);
                }
            }

        } catch (JSONException e) {
            // Parse errors go to requestFail as text, where a null message becomes "null", and are
            // also recorded through CrashlyticsUtils.
            if (BankListPresenter.currentView(presenter) != null) {
                BankListPresenter.currentView(presenter).requestFail(String.valueOf(e.getMessage()));
            }
            e.printStackTrace();
            CrashlyticsUtils.recordException(e);
        }
    }
}
