/*
 * Turns the response to a coupon-info request into a CouponInfoBean for the
 * PaymentOrderPresenter's view. Nothing is parsed unless a view is attached. With ResStatus "0",
 * the ResData object is mapped by Gson and passed to getCouponInfoSuccess. Any other status, and a
 * transport failure, go to the view's createOrderFail with ResMsg or the framework's message.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.CouponInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponInfoCallBack implements HttpEventCallBack {
    public final PaymentOrderPresenter presenter;

    public CouponInfoCallBack(PaymentOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int i, HttpRetId httpRetId, String s) {
        if (presenter.getView() != null) {
            presenter.getView().createOrderFail(s);
        }
    }

    @Override
    public void onHttpSuccess(int i, Object o) {
        if (presenter.getView() != null) {
            try {
                String result = (String) o;
                JSONObject jsonObject = new JSONObject(result);
                String resStatus = jsonObject.optString("ResStatus");
                if (TextUtils.equals("0", resStatus)) {
                    // 数据请求成功
                    JSONObject data = jsonObject.optJSONObject("ResData");
                    // ResData is turned back into a JSON string because Gson reads text here, not
                    // an org.json object.
                    CouponInfoBean couponInfoBean = new Gson().fromJson(data.toString(), CouponInfoBean.class);
                    presenter.getView().getCouponInfoSuccess(couponInfoBean);
                } else {
                    // 请求失败,获取异常信息
                    String resMsg = jsonObject.optString("ResMsg");
                    presenter.getView().createOrderFail(resMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnHttpReceived(int i, long l, long l1) {

    }
}
