/*
 * Handles the HTTP response of a card renewal request and, when it succeeds, chains a card query
 * whose result goes to the presenter's RenewCardView. Both responses are parsed as JSON: a
 * ResStatus of "0" moves on, and any other status sends ResMsg to requestFail. The presenter
 * supplies both the view and the cardService used for the chained query. getView() is checked
 * again before each use, so every callback acts on the view the presenter holds at that moment.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRenewCallback implements HttpEventCallBack {
    /**
     * Source of both the view for results and the API client for the follow-up query.
     */
    public final CardRenewPresenter presenter;

    public CardRenewCallback(CardRenewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int httpTaskId, HttpRetId task, String errormsg) {
        if (presenter.getView() != null) {
            presenter.getView().requestFail(errormsg);
        }
    }

    @Override
    public void onHttpSuccess(int httpTaskId, Object object) {
        // When there is no view, the renewal response is not parsed and no card query is sent.
        if (presenter.getView() != null) {
            try {
                // The response object is cast to String, so any other type throws
                // ClassCastException, which the JSONException catch does not handle.
                JSONObject jsonobject = new JSONObject((String) object);
                // optString returns "" for a missing key, so a response without ResStatus takes
                // the failure branch.
                if (TextUtils.equals(jsonobject.optString("ResStatus"), "0")) {

                    // The card query starts only after a renewal success, and its results come
                    // back through this anonymous callback.
                    presenter.cardService.queryCards(new HttpEventCallBack() {
                        @Override
                        public void onHttpFail(int httpTaskId, HttpRetId task, String errormsg) {
                            if (presenter.getView() != null) {
                                presenter.getView().requestFail(errormsg);
                            }
                        }

                        @Override
                        public void OnHttpReceived(int httpTaskId, long bytesReceived, long totalBytes) {
                        }

                        @Override
                        public void onHttpSuccess(int httpTaskId, Object object) {
                            // Unlike the outer handler, this one parses before checking the view
                            // and checks only right before each view call.
                            try {
                                JSONObject jsonobject = new JSONObject((String) object);
                                if (TextUtils.equals(jsonobject.optString("ResStatus"), "0")) {
                                    JSONObject data = jsonobject.getJSONObject("ResData");
                                    // If ResData or cardInfo is absent, getJSONObject throws a
                                    // JSONException, which the catch below logs.
                                    JSONObject cardInfo = data.getJSONObject("cardInfo");
                                    // Copies the fee into cardInfo as a string, so ResData
                                    // {"deleteCardFee":5, ...} gives cardInfo "deleteCardFee":"5",
                                    // and an absent fee gives "".
                                    cardInfo.put("deleteCardFee", data.optString("deleteCardFee"));
                                    if (presenter.getView() != null) {
                                        // The view receives the serialized JSON text, not the
                                        // JSONObject.
                                        presenter.getView().renewCardSuccess(cardInfo.toString());
                                    }
                                } else {
                                    String msg = jsonobject.optString("ResMsg");
                                    if (presenter.getView() != null) {
                                        presenter.getView().requestFail(msg);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed, so the view gets neither success
                                // nor failure.
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    String msg = jsonobject.optString("ResMsg");
                    if (presenter.getView() != null) {
                        presenter.getView().requestFail(msg);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void OnHttpReceived(int httpTaskId, long bytesReceived, long totalBytes) {
        return;
    }
}
