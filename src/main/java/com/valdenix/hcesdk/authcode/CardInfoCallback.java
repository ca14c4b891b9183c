/*
 * Turns a card-info HTTP reply into CardInfoView calls on the presenter's current view. A reply
 * whose ResStatus is "0" passes the raw JSON text to cardInfoSuccess. Any other status sends its
 * ResMsg to requestFail, and transport failures send their message there too. Nothing is delivered
 * while the presenter has no view.
 */
package com.valdenix.hcesdk.authcode;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfoCallback implements HttpEventCallBack {
    public final CardInfoPresenter presenter;

    public CardInfoCallback(CardInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int code, HttpRetId retId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().requestFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int code, long rcvLen, long sum) {

    }

    @Override
    public void onHttpSuccess(int code, final Object object) {
        if (presenter.getView() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) object);
                if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                    if (presenter.getView() != null) {
                        presenter.getView().cardInfoSuccess((String) object);
                    }
                } else {
                    String resMsg = jsonObject.optString("ResMsg");
                    if (presenter.getView() != null) {
                        presenter.getView().requestFail(resMsg);
                    }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only logged, and the view gets no callback.
                e.printStackTrace();
            }
        }
    }
}
