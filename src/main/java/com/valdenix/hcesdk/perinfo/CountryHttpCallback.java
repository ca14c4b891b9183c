/*
 * Parses the country list response for CountryPresenter and passes the result to its CountryView.
 * A ResStatus of "0" with a ResData object is mapped by Gson into a CountryBean for
 * countrySuccess. Any other status, a missing ResData or a transport failure goes to countryFail
 * with the message. Every view call is skipped when no view is attached.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.CountryBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryHttpCallback implements HttpEventCallBack {

    public final CountryPresenter presenter;

    public CountryHttpCallback(CountryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int type, long cur, long tot) {

    }

    @Override
    public void onHttpSuccess(int type, Object data) {
        try {
            // The payload is cast to String; a JSON parse error is only printed, so the view then
            // receives neither callback.
            JSONObject mainResultJson = new JSONObject((String) data);
            String resStatus = mainResultJson.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                // optJSONObject returns null when ResData is missing; that case is reported
                // to the view as a failure.
                JSONObject jsonObject = mainResultJson.optJSONObject("ResData");
                if (jsonObject == null) {
                    if (presenter.getView() != null) {
                        presenter.getView().countryFail(mainResultJson.optString("ResMsg"));
                    }
                    return;
                }
                Gson gson = new Gson();
                // ResData is turned back into text so that Gson can map it onto CountryBean's
                // fields.
                CountryBean countryBean = gson.fromJson(jsonObject.toString(), CountryBean.class);
                if (presenter.getView() != null) {
                    presenter.getView().countrySuccess(countryBean);
                }
            } else {
                String resMsg = mainResultJson.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().countryFail(resMsg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().countryFail(msg);
        }
    }
}
