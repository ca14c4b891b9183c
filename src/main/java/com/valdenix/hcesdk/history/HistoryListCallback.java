/*
 * Turns a history-list HTTP reply into calls on the HistoryView held by the presenter. The HTTP
 * layer calls onHttpSuccess with the reply text or onHttpFail with a message. Each path reads the
 * view from the presenter when the result arrives and skips delivery if it is null. Parsed data
 * goes to historyDataSuccess, while the two load-more callbacks send theirs to
 * historyDataMoreSuccess.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.HistoryListBean;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryListCallback implements HttpEventCallBack {
    public final AllHistoryListPresenter presenter;

    public HistoryListCallback(AllHistoryListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int workId, long sendSize, long totalSize) {

    }

    @Override
    public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().historyDataFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int workId, Object ret) {
        try {
            // The reply object is cast to String and read as JSON text.
            JSONObject json = new JSONObject((String) ret);
            String resStatus = json.optString("ResStatus");

            // Only a ResStatus of "0" reaches the view as data; any other status reports ResMsg as
            // a failure, and JSON errors are dropped.
            if (TextUtils.equals(resStatus, "0")) {
                JSONObject resData = json.optJSONObject("ResData");
                Gson gson = new Gson();
                // ResData is turned back into text so Gson can map it onto HistoryListBean.
                HistoryListBean bean = gson.fromJson(resData.toString(), HistoryListBean.class);
                if (presenter.getView() != null) {
                    presenter.getView().historyDataSuccess(bean);
                }
            } else if (presenter.getView() != null) {
                presenter.getView().historyDataFail(json.optString("ResMsg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
