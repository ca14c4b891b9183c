/*
 * Processes a merchant list reply for a MerchantPresenter with the same handling as
 * MerchantCallback. Nothing happens without an attached view. A transport failure or a ResStatus
 * other than "0" goes to merchantFail with the transport message or ResMsg, and a "0" status
 * delivers a MerchantBean.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.MerchantBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantRetryCallback implements HttpEventCallBack {

    public final MerchantPresenter presenter;

    public MerchantRetryCallback(MerchantPresenter mPresenter) {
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
                    // Gson reads the whole top-level response JSON into MerchantBean, not a
                    // ResData sub-object.
                    MerchantBean merchantBean = gson.fromJson((String) body, MerchantBean.class);
                    presenter.getView().merchantSuccess(merchantBean);
                } else {
                    String ResMsg = jsonObject.optString("ResMsg");
                    presenter.getView().merchantFail(ResMsg);
                }

            } catch (JSONException e) {
                // A body that is not valid JSON still notifies the view, through merchantFail with
                // an empty message.
                e.printStackTrace();
                presenter.getView().merchantFail("");
            }
        }
    }
}
