/*
 * Handles the reply to a first card request and, when its ResStatus is "0", chains a bindCard call
 * through presenter.cardService with the same cardNo and cardType. Both stages report to the
 * presenter's view: a failure in either stage, or a non-zero status, calls requestFail with the
 * transport message or the reply's ResMsg, and only a successful bind calls hideProgress. The view
 * is checked for null before every call, so replies that arrive after the view is gone change
 * nothing. A JSON parse error in either stage is only printed, and the view gets no callback.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActionCallback implements HttpEventCallBack {

    /**
     * Shared with the nested bind callback, which reads presenter.getView() and
     * presenter.cardService from it.
     */
    public final CardPresenter presenter;
    /**
     * Held only to be forwarded unchanged to bindCard once the first request succeeds.
     */
    public final String cardNo;
    public final String cardType;

    public CardActionCallback(final CardPresenter presenter, final String cardNo, final String cardType) {
        this.presenter = presenter;
        this.cardNo = cardNo;
        this.cardType = cardType;
    }

    @Override
    public void onHttpFail(int reqId, HttpRetId retId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().requestFail(msg);
        }

    }

    @Override
    public void onHttpSuccess(int reqId, Object object) {
        if (presenter.getView() != null) {
            try {
                // The reply body is cast to String before parsing; only JSONException is caught
                // below.
                final JSONObject json = new JSONObject((String) object);
                String status = json.optString("ResStatus");
                // optString yields "" for a missing ResStatus, so a reply without it takes the
                // failure branch, as does any value other than "0".
                if (TextUtils.equals(status, "0")) {
                    // Passes the password as cardNo and a null cardType, as set up in
                    // CardManageFragment.success.
                    presenter.cardService.bindCard(cardNo, cardType, new HttpEventCallBack() {
                        @Override
                        public void onHttpFail(final int reqId, final HttpRetId retId, final String msg) {
                            if (presenter.getView() != null) {
                                presenter.getView().requestFail(msg);
                            }
                        }

                        @Override
                        public void onHttpSuccess(final int reqId, final Object object) {
                            if (presenter.getView() != null) {
                                try {
                                    final JSONObject json = new JSONObject((String) object);
                                    String status = json.optString("ResStatus");
                                    if (TextUtils.equals(status, "0")) {
                                        // The view is checked again because it may have gone away
                                        // between the outer check and this asynchronous reply.
                                        if (presenter.getView() != null) {
                                            presenter.getView().hideProgress();
                                        }
                                    } else {
                                        // The status variable is reused to hold the server's error
                                        // text for requestFail.
                                        status = json.optString("ResMsg");
                                        if (presenter.getView() != null) {
                                            presenter.getView().requestFail(status);
                                        }
                                    }

                                } catch (final JSONException e) {
                                    // On a parse error no view method is called.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void OnHttpReceived(final int reqId, long total, long current) {
                        }
                    });
                } else {
                    // A missing ResMsg yields "", so requestFail can receive an empty message.
                    String msg = json.optString("ResMsg");
                    if (presenter.getView() != null) {
                        presenter.getView().requestFail(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Transfer progress is ignored here.
     */
    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {
    }
}
