/*
 * Parses the race list response for RacePresenter's RaceView. On ResStatus "0" it reads the
 * raceList text from ResData, drops its first and last characters and splits the rest on commas
 * into the array passed to raceSuccess. Other statuses and transport failures go to raceFail; JSON
 * errors are only printed.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class RaceHttpCallback implements HttpEventCallBack {

    public final RacePresenter presenter;

    public RaceHttpCallback(RacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int type, long cur, long tot) {

    }

    @Override
    public void onHttpSuccess(int type, Object data) {
        try {
            JSONObject mainResultJson = new JSONObject((String) data);
            String resStatus = mainResultJson.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                String resData = mainResultJson.optString("ResData");

                // ResData is read as text and parsed again, so a ResData that is not a JSON object
                // throws JSONException into the catch.
                JSONObject jsonObject = new JSONObject(resData);
                jsonObject.optString("raceList");

                String raceList = jsonObject.optString("raceList");
                // strip the surrounding brackets before splitting
                String mUserRace = raceList.substring(1, raceList.length() - 1);
                String[] races = mUserRace.split(",");

                if (presenter.getView() != null) {
                    presenter.getView().raceSuccess(races);
                }
            } else {
                String resMsg = mainResultJson.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().raceFail(resMsg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().raceFail(msg);
        }
    }
}
