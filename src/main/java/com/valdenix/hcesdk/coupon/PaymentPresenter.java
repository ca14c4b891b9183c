/*
 * Creates a payment order for a coupon in two chained requests: a profile query supplies
 * FAPTimestamp, which is then sent with the order details to submitOrder. Each callback checks
 * getView again before reporting, since it can return null at either step. Results reach the view
 * as paymentOrderSuccess with the raw response, or as createOrderFail with a message. JSON that
 * cannot be parsed or lacks the expected fields is only logged, and the view hears nothing.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.CouponInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends BasePresenter2<CouponOrderView> {

    public PaymentHttpApi model;

    public PaymentPresenter(Context context) {
        model = new PaymentHttpApi(context);
    }

    /**
     * The parameters are captured by the nested callbacks and used only once the profile query
     * succeeds; if it fails, nothing is sent to the order endpoint.
     */
    public void createOrder(String customerNo, String totalAmount, String payGatewayId, CouponInfoBean.CouponDataBean data) {
        // The profile query supplies the timestamp needed to submit the order
        model.queryProfile(new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int tag, Object result) {
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) result);
                        // The profile response signals success through ResCode, whereas the order
                        // response below uses ResStatus; both must equal the string 0.
                        if (TextUtils.equals("0", jsonObject.optString("ResCode"))) {
                            // getJSONObject and getString throw JSONException if ResData or
                            // FAPTimestamp is missing. That skips submitOrder and lands in the
                            // outer catch without notifying the view.
                            String fapTimestamp = jsonObject.getJSONObject("ResData").getString("FAPTimestamp");
                            model.submitOrder(fapTimestamp, customerNo, totalAmount, payGatewayId, data, new HttpEventCallBack() {
                                @Override
                                public void onHttpSuccess(int tag, Object result) {
                                    if (getView() != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject((String) result);
                                            if (TextUtils.equals("0", jsonObject.optString("ResStatus"))) {

                                                // The view receives the full response string, not
                                                // just ResData.
                                                getView().paymentOrderSuccess((String) result);
                                            } else {
                                                String desc = jsonObject.optString("ResMsg");
                                                getView().createOrderFail(desc);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                }

                                @Override
                                public void onHttpFail(int tag, HttpRetId errorType, String errorMsg) {
                                    if (getView() != null) {
                                        String desc = jsonObject.optString("ResMsg");
                                        getView().createOrderFail(desc);
                                    }

                                }

                                @Override
                                public void OnHttpReceived(int tag, long totalSize, long size) {

                                }
                            });
                        } else {
                            if (getView() != null) {
                                String desc = jsonObject.optString("ResMsg");
                                getView().createOrderFail(desc);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onHttpFail(int tag, HttpRetId errorType, String errorMsg) {
                if (getView() != null) {
                    // A failed profile query passes the transport error message on unchanged.
                    getView().createOrderFail(errorMsg);
                }

            }

            @Override
            public void OnHttpReceived(int tag, long totalSize, long size) {

            }
        });

    }
}
