/*
 * Handles the reply to the card flag update for CardPresenter's view. Only ResStatus "0" calls
 * updateCardFlagSuccess; any other status, or a network failure, calls showProgress. A body that
 * is not valid JSON is only printed, so the view gets no call and the switch keeps its new
 * position.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the card flag update: ResStatus "0" keeps the new switch state, while a server
 * rejection or network failure calls showProgress to revert the switch.
 */
public class CardFlagSwitchCallback implements HttpEventCallBack {

    public final CardPresenter presenter;

    /**
     * Each request gets a new callback, which keeps only the presenter.
     */
    public CardFlagSwitchCallback(final CardPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A network failure takes the same path as a server rejection, and its message is not shown.
     */
    @Override
    public void onHttpFail(final int reqId, final HttpRetId retId, final String msg) {
        if (presenter.getView() != null) {
            presenter.getView().showProgress();
        }
    }

    @Override
    public void onHttpSuccess(final int reqId, final Object object) {
        // Checked before parsing and again before each view call below.
        if (presenter.getView() != null) {
            try {
                final JSONObject json = new JSONObject((String) object);
                json.toString();
                String status = json.optString("ResStatus");
                // An empty or missing status counts as a rejection.
                if (TextUtils.equals(status, "0")) {
                    if (presenter.getView() != null) {
                        presenter.getView().updateCardFlagSuccess();
                    }
                } else {
                    status = json.optString("ResMsg");
                    if (presenter.getView() != null) {
                        presenter.getView().showProgress();
                    }
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnHttpReceived(final int reqId, long total, long current) {
    }
}
