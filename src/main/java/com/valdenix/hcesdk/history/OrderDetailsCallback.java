/*
 * Reports the result of an order-details request to the TransactionDetailsPresenter's view. Unlike
 * the history callbacks, it reads the status from ResCode and passes the whole reply text on
 * success instead of a parsed bean. Failures from the transport or a non-"0" ResCode go to
 * orderDetailsFail.
 */
package com.valdenix.hcesdk.history;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsCallback implements HttpEventCallBack {
    public final TransactionDetailsPresenter presenter;

    public OrderDetailsCallback(TransactionDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int workId, long sendSize, long totalSize) {

    }

    @Override
    public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
        if (presenter.getView() != null) {

            presenter.getView().orderDetailsFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int workId, Object ret) {
        // With no view attached the reply is not parsed at all.
        if (presenter.getView() == null) {
            return;
        }
        if (presenter.getView() != null) {

            try {
                JSONObject json = new JSONObject((String) ret);
                // A missing ResCode becomes an empty string and so counts as a failure.
                String resStatus = json.optString("ResCode");

                if (TextUtils.equals(resStatus, "0")) {
                    // The raw reply, including status fields, is passed on for the view to parse.
                    presenter.getView().orderDetailsSuccess((String) ret);
                } else {
                    String resMsg = json.optString("ResMsg");
                    presenter.getView().orderDetailsFail(resMsg);
                }

            } catch (JSONException e) {
                // JSON errors are only logged, and neither view method is called.
                e.printStackTrace();
            }
        }
    }
}
