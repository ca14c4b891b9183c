/*
 * Sends the outcome of a pay-cash request to the TransactionDetailsPresenter's view. A ResCode of
 * "0" passes the full reply text to isPayCashSuccess. A different code passes ResMsg to
 * isPayCashFail, and so does a transport failure with its message. Nothing runs when the view is
 * null.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCashCallback implements HttpEventCallBack {
    public final TransactionDetailsPresenter presenter;

    public PayCashCallback(TransactionDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int workId, long sendSize, long totalSize) {

    }

    @Override
    public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
        if (presenter.getView() != null) {

            presenter.getView().isPayCashFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int workId, Object ret) {
        if (presenter.getView() == null) {
            return;
        }
        if (presenter.getView() != null) {

            try {
                JSONObject json = new JSONObject((String) ret);
                // The status key here is ResCode; a reply carrying only ResStatus would read as
                // empty and fail.
                String resStatus = json.optString("ResCode");

                if (TextUtils.equals(resStatus, "0")) {
                    // The view gets the unparsed reply and extracts any fields it needs itself.
                    presenter.getView().isPayCashSuccess((String) ret);
                } else {
                    String resMsg = json.optString("ResMsg");
                    presenter.getView().isPayCashFail(resMsg);
                }

            } catch (JSONException e) {
                // Invalid JSON leaves the view without any callback.
                e.printStackTrace();
            }
        }
    }
}
