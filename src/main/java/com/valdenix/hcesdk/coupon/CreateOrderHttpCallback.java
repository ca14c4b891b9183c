/*
 * Drives a two-request order flow for PaymentOrderPresenter. The first response must carry ResCode
 * "0" and ResData.FAPTimestamp. That timestamp, plus the merchant, amount, coupon, points, remark
 * and reference values captured at construction, is sent through presenter.api.submitBillPayment.
 * The second response counts as success only when ResStatus is "0", and then the raw response
 * string goes to createOrderSuccess. Any other status, or a transport failure at either step,
 * sends an error text to createOrderFail. Every view call is skipped when the presenter has no
 * view.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderHttpCallback
        implements HttpEventCallBack {

    /**
     * Captured at construction and forwarded unchanged to submitBillPayment once the timestamp is
     * known.
     */
    public final String couponAmount;
    public final String couponId;
    public final String merchantId;
    public final String orderAmount;
    public final String payReference;
    public final PaymentOrderPresenter presenter;
    public final String pointsId;
    public final String pointsAmount;
    public final String remark;

    /**
     * 初始化创建订单http回调
     */
    public CreateOrderHttpCallback(PaymentOrderPresenter presenter, String merchantId, String orderAmount, String couponId, String couponAmount, String pointsAmount, String pointsId, String remark, String payReference) {

        this.presenter = presenter;
        this.merchantId = merchantId;
        this.orderAmount = orderAmount;
        this.couponId = couponId;
        this.couponAmount = couponAmount;
        this.pointsAmount = pointsAmount;
        this.pointsId = pointsId;
        this.remark = remark;
        this.payReference = payReference;
    }

    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }

    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        if (presenter.getView() != null) {
            presenter.getView().createOrderFail(errMsg);
        }
    }

    public void onHttpSuccess(int code, Object object) {
        if (presenter.getView() != null) {
            try {
                JSONObject response = new JSONObject((String) object);
                // This step checks ResCode, while the second response checks ResStatus. A missing
                // ResCode reads as "" through optString and takes the failure path below.
                if (TextUtils.equals("0", response.optString("ResCode"))) {
                    // getJSONObject and getString throw JSONException when ResData or FAPTimestamp
                    // is absent. Control then goes to the outer catch, which only prints the
                    // trace, so the view gets no callback.
                    String timestamp = response.getJSONObject("ResData").getString("FAPTimestamp");
                    PaymentHttpApi api = presenter.api;
                    String merchantId = this.merchantId;
                    String orderAmount = this.orderAmount;
                    String couponId = this.couponId;
                    String couponAmount = this.couponAmount;
                    String pointsAmount = this.pointsAmount;
                    String pointsId = this.pointsId;
                    String remark = this.remark;
                    String payReference = this.payReference;
                    api.submitBillPayment(timestamp, merchantId, orderAmount, couponId, couponAmount, pointsAmount, pointsId, remark, payReference, new HttpEventCallBack() {
                        @Override
                        public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

                        }

                        @Override
                        public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
                            if (presenter.getView() != null) {
                                presenter.getView().createOrderFail(errMsg);
                            }
                        }

                        @Override
                        public void onHttpSuccess(int requestCode, Object object) {
                            if (presenter.getView() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject((String) object);
                                    if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {
                                        presenter.getView().createOrderSuccess((String) object);
                                    } else {
                                        // The object parameter is reused to carry the ResMsg text;
                                        // optString gives "" when ResMsg is absent.
                                        object = jsonObject.optString("ResMsg");
                                        presenter.getView().createOrderFail((String) object);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    // Returns so that the ResMsg failure report below runs only when ResCode is
                    // not "0".
                    return;
                }
                if (presenter.getView() != null) {
                    String message = response.optString("ResMsg");
                    presenter.getView().createOrderFail(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
