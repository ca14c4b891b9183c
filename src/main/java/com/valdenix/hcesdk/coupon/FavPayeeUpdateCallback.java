/*
 * Turns the response to a favourite-payee update into calls on the presenter's view. A ResStatus
 * of "0" reports success along with the isRecurExist flag as a boolean. Any other status, or a
 * transport failure, reports the message. Every branch first checks that the view is non-null.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class FavPayeeUpdateCallback implements HttpEventCallBack {

    public final PaymentOrderPresenter presenter;

    public FavPayeeUpdateCallback(PaymentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int code, long totalLength, long currentLength) {

    }

    @Override
    public void onHttpSuccess(int code, Object data) {
        // Nothing is parsed or reported once getView() returns null.
        if (presenter.getView() != null) {
            try {
                JSONObject object = new JSONObject((String) data);
                String status = object.optString("ResStatus");
                if (TextUtils.equals("0", status)) {
                    // optString yields "" for missing keys, so an absent isRecurExist means false
                    // and an absent ResStatus falls to the failure branch.
                    presenter.getView().favPayeeUpdateSuccess(object.optString("isRecurExist").equals("1"));
                } else {
                    String msg = object.optString("ResMsg");
                    presenter.getView().favPayeeUpdateFail(msg);
                }
            } catch (JSONException e) {
                // Unparseable JSON only logs the stack trace, and the view gets neither callback.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHttpFail(int code, HttpRetId httpRetId, String retMsg) {
        if (presenter.getView() != null) {
            presenter.getView().favPayeeUpdateFail(retMsg);
        }
    }

}
