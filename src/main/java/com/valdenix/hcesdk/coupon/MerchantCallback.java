/*
 * Handles the merchant list reply for a MerchantPresenter and reports to the presenter's view,
 * skipping everything when no view is attached. A transport failure or a ResStatus other than "0"
 * calls merchantFail with the transport message or ResMsg.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.MerchantBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantCallback implements HttpEventCallBack {

    public final MerchantPresenter presenter;

    public MerchantCallback(MerchantPresenter mPresenter) {
        presenter = mPresenter;
    }

    @Override
    public void onHttpFail(int reqCode, HttpRetId httpRetId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().merchantFail(msg);
        }
    }

    @Override
    public void OnHttpReceived(int reqCode, long current, long total) {
    }

    @Override
    public void onHttpSuccess(int reqCode, Object body) {
        if (presenter.getView() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) body);
                String resStatus = jsonObject.optString("ResStatus");
                if (TextUtils.equals(resStatus, "0")) {
                    Gson gson = new Gson();
                    // Gson maps the entire response body, not a nested data object, so
                    // MerchantBean fields must match the top-level JSON.
                    MerchantBean merchantBean = gson.fromJson((String) body, MerchantBean.class);
                    presenter.getView().merchantSuccess(merchantBean);
                } else {
                    String ResMsg = jsonObject.optString("ResMsg");
                    presenter.getView().merchantFail(ResMsg);
                }

            } catch (JSONException e) {
                // Unlike a status other than "0", a malformed body reports failure with an empty
                // message.
                e.printStackTrace();
                presenter.getView().merchantFail("");
            }
        }
    }
}
