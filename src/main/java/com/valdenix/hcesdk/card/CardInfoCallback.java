/*
 * Two-step handler behind the card info tab. It first receives the payment password check, and
 * only when that reply has ResStatus "0" does it call model.queryCards with a nested callback. The
 * second reply's ResData.cardInfo gets ResData.deleteCardFee copied into it and goes to the view's
 * showInfo as a JSON string. A non-"0" status or an HTTP failure at either step goes to
 * requestFail with the server's ResMsg or the error text. The view is checked again before each
 * delivery because it can detach while a request is in flight.
 */
package com.valdenix.hcesdk.card;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoCallback implements HttpEventCallBack {
    public final CardStatusPresenter presenter;

    public CardInfoCallback(CardStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int retId, HttpRetId requestTag, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().requestFail(msg);
        }
    }

    @Override
    public void onHttpSuccess(int retId, Object responseObj) {
        if (presenter.getView() != null) {

            try {
                String result = (String) responseObj;
                JSONObject json = new JSONObject(result);
                String status = json.optString("ResStatus");
                // optString turns a numeric 0 into "0" as well, so the status matches whether the
                // server sends a string or a number.
                if (TextUtils.equals(status, "0")) {
                    if (presenter.getView() != null) {
                        // Only the status of the password reply is used; the card data comes from
                        // this second request alone.
                        presenter.model.queryCards(new HttpEventCallBack() {
                            @Override
                            public void onHttpFail(int i, HttpRetId httpRetId, String msg) {
                                if (presenter.getView() != null) {
                                    presenter.getView().requestFail(msg);
                                }
                            }

                            @Override
                            public void onHttpSuccess(int retId, Object responseObj) {
                                if (presenter.getView() != null) {
                                    try {
                                        String result = (String) responseObj;
                                        JSONObject json = new JSONObject(result);
                                        String resStatus = json.optString("ResStatus");
                                        if (TextUtils.equals(resStatus, "0")) {
                                            JSONObject resData = json.getJSONObject("ResData");
                                            // If ResData or cardInfo is missing, getJSONObject
                                            // throws a JSONException, which the catch below
                                            // logs.
                                            JSONObject cardInfo = resData.getJSONObject("cardInfo");
                                            // Example: ResData
                                            // {"cardInfo":{"cardStatus":"1"},"deleteCardFee":"5.00"}
                                            // yields {"cardStatus":"1","deleteCardFee":"5.00"}.
                                            // Without the fee key, the copied value is the empty
                                            // string.
                                            String deleteCardFee = resData.optString("deleteCardFee");
                                            cardInfo.put("deleteCardFee", deleteCardFee);

                                            presenter.getView().showInfo(cardInfo.toString());
                                        } else {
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

                            @Override
                            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

                            }
                        });
                    }
                } else {
                    String msg = json.optString("ResMsg");
                    if (presenter.getView() != null) {
                        presenter.getView().requestFail(msg);
                    }
                }
            } catch (JSONException e) {
                // A malformed first reply is only logged, so the view gets neither showInfo nor
                // requestFail.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

    }
}
