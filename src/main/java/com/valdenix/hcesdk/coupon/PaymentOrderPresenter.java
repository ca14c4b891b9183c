/*
 * Builds request maps for payment orders, donations, insurance and activity queries, posts them
 * through HttpCommon or PaymentHttpApi, and turns each JSON reply into a call on the attached
 * PaymentOrderView. Every reply handler first checks getView, so replies that arrive after the
 * view detaches are dropped. Each handler treats ResStatus "0" as success and anything else as a
 * failure carrying ResMsg. createOrderWithFlow and createCouponOrder each chain two requests: the
 * profile query supplies FAPTimestamp, and only a successful profile reply starts the submit.
 * Transport failures at either step go to createOrderFail.
 */
package com.valdenix.hcesdk.coupon;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.CouponInfoBean;
import my.gov.norlenix.paybills.utils.KeyUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.analytics.Analytics;
import com.valdenix.hcesdk.util.ApiUrls;

/**
 * Presenter for payment, donation and insurance submission; each response is parsed and sent to
 * the attached view.
 */
public class PaymentOrderPresenter extends BasePresenter2<PaymentOrderView> {

    /**
     * Also supplies the context and Gson used by the methods below that post directly.
     */
    public PaymentHttpApi api;

    /**
     * The context is kept only inside api, and every request in this class uses api.context.
     */
    public PaymentOrderPresenter(Context context) {
        this.api = new PaymentHttpApi(context);
    }

    /**
     * 生成订单
     *
     * @param customerNo     用户编号
     * @param businessNo     商户号
     * @param transFlow      交易流水号
     * @param couponDataBean 优惠券
     * @param payPwd         支付密码
     * @param touchFlag      是否指纹
     */
    public void createPaymentOrder(String productCode, String mobileNo, String amount, String customerNo, String transFlow, String businessNo, CouponInfoBean.CouponDataBean couponDataBean, String payPwd, String touchFlag) {
        // The handler ignores the int tag passed to its callbacks, and it ignores download
        // progress.
        HttpEventCallBack httpCallBack = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int code, long totalLength, long currentLength) {
            }

            @Override
            public void onHttpSuccess(int v, Object data) {
                // Responses that arrive after the view detaches are dropped.
                if (getView() != null) {
                    try {
                        JSONObject object = new JSONObject((String) data);
                        // optString gives an empty string when ResStatus is absent, so such a
                        // reply counts as a failure.
                        String status = object.optString("ResStatus");
                        // Success is decided by ResStatus "0"; the whole raw body is handed to the
                        // view.
                        if (TextUtils.equals("0", status)) {
                            getView().paymentOrderSuccess((String) data);
                        } else {
                            // ResMsg is likewise empty when absent, so the view may receive an
                            // empty failure text.
                            String msg = object.optString("ResMsg");
                            getView().createOrderFail(msg);
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON is only logged, and no view method runs.
                        e.printStackTrace();
                    }
                }
            }

            // Transport failures are reported to the view through createOrderFail.
            @Override
            public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String retMsg) {
                if (getView() != null) {
                    getView().createOrderFail(retMsg);
                }
            }
        };
        if (!TextUtils.isEmpty(payPwd)) {
            // Here the password is AES-encrypted with the key from KeyUtils.getBK3 before sending,
            // instead of going through MapBuilder.putPassword as in PaymentHttpApi.
            payPwd = AesEncryptor.getInstance(KeyUtils.getBK3(api.context)).encrypt(payPwd);
        }
        // MapBuilder.of seeds the map with productCode and mobileNo, and amount, customerNo,
        // transFlow and businessNo follow; HashMap keeps null values, so a null argument still
        // appears as a key in the request.
        HashMap<String, String> params = MapBuilder.of("productCode", productCode, "mobileNo", mobileNo);
        params.put("amount", amount);
        params.put("customerNo", customerNo);
        params.put("transFlow", transFlow);
        params.put("businessNo", businessNo);
        if (couponDataBean != null) {
            // The coupon goes as one JSON string under couponInfo, built with the api's Gson;
            // without a coupon the key is left out entirely rather than sent empty.
            params.put("couponInfo", api.gson.toJson(couponDataBean));
        }
        // payPwd is always put, even when empty or null.
        params.put("payPwd", payPwd);
        if (TextUtils.equals("1", touchFlag)) {
            // Only a touchFlag of exactly "1" adds the touchID entry through Analytics.putValue;
            // null or any other value skips this step.
            Analytics.putValue("P", "", params, "touchID");
        }
        // Every post in this class uses tag 12; the handlers never read the tag, so it does not
        // tell replies apart.
        new HttpCommon(api.context, httpCallBack).post(params, ApiUrls.CREATE_PAYMENT_ORDER, 12);
    }

    /**
     * Posts a donation built from the JSON text donationInfo plus the given flow number; success
     * passes the raw reply to donationSubmitSuccess, and both rejections and transport failures go
     * to donationSubmitFail.
     */
    public void submitDonation(String donationInfo, String tranFlowNo) {
        HttpEventCallBack httpCallBack = new HttpEventCallBack() {

            // Progress updates are ignored by every handler in this class.
            @Override
            public void OnHttpReceived(int code, long totalLength, long currentLength) {

            }

            @Override
            public void onHttpSuccess(int code, Object data) {
                if (getView() != null) {
                    try {
                        // The reply is judged by the same ResStatus "0" rule as the payment
                        // handlers.
                        JSONObject object = new JSONObject((String) data);
                        String status = object.optString("ResStatus");
                        if (TextUtils.equals("0", status)) {
                            getView().donationSubmitSuccess((String) data);
                        } else {
                            String msg = object.optString("ResMsg");
                            getView().donationSubmitFail(msg);
                        }
                    } catch (JSONException e) {
                        // Non-JSON replies are only logged, so neither donation callback runs.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onHttpFail(int code, HttpRetId httpRetId, String retMsg) {
                if (getView() != null) {
                    // Unlike payment failures, donation failures have their own view method.
                    getView().donationSubmitFail(retMsg);
                }
            }
        };
        // If donationInfo is not valid JSON the map stays empty or partly filled, and the request
        // is still posted below.
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject(donationInfo);
            // optString fills absent fields with "" so every key is always sent.
            params.put("customerNo", object.optString("customerNo"));
            // Source field names differ from request keys: businessNo becomes merchantNo, tax
            // becomes taxReceipt, nric becomes donorID.
            params.put("merchantNo", object.optString("businessNo"));
            params.put("taxReceipt", object.optString("tax"));
            params.put("donorName", object.optString("name"));
            params.put("donorID", object.optString("nric"));
            params.put("donorEmail", object.optString("email"));
            params.put("donorAddress", object.optString("address"));
            params.put("donorContact", object.optString("contactNo"));
            // Unlike the other keys, tranFlowNo comes from the argument rather than from the JSON.
            params.put("tranFlowNo", tranFlowNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new HttpCommon(api.context, httpCallBack).post(params, ApiUrls.DONATION_SUBMIT, 12);
    }

    /**
     * Posts an insurance application from the JSON text insuranceInfo; most request keys copy the
     * JSON field names as they are, and results go to insuranceSubmitSuccess or
     * insuranceSubmitFail.
     */
    public void submitInsurance(String insuranceInfo, String tranFlowNo) {
        HttpEventCallBack httpCallBack = new HttpEventCallBack() {

            @Override
            public void OnHttpReceived(int code, long totalLength, long currentLength) {

            }

            @Override
            public void onHttpSuccess(int code, Object data) {
                if (getView() != null) {
                    try {
                        JSONObject object = new JSONObject((String) data);
                        String status = object.optString("ResStatus");
                        if (TextUtils.equals("0", status)) {
                            // The raw reply string, not a parsed object, is handed to the view.
                            getView().insuranceSubmitSuccess((String) data);
                        } else {
                            String msg = object.optString("ResMsg");
                            getView().insuranceSubmitFail(msg);
                        }
                    } catch (JSONException e) {
                        // Non-JSON replies are only logged, so neither insurance callback runs.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpFail(int code, HttpRetId httpRetId, String retMsg) {
                // Transport failures reach insuranceSubmitFail with the HTTP layer's message.
                if (getView() != null) {
                    getView().insuranceSubmitFail(retMsg);
                }
            }
        };
        // Same pattern as donation: bad JSON is only logged and whatever was filled is still
        // posted.
        HashMap<String, String> params = new HashMap<>();
        try {
            // If the text does not parse, the map stays empty, because none of the optString calls
            // that follow can throw.
            JSONObject object = new JSONObject(insuranceInfo);
            // Each optString gives "" for an absent field, so once the text parses all seventeen
            // keys are sent.
            params.put("insuredName", object.optString("insuredName"));
            params.put("insuredId", object.optString("insuredId"));
            params.put("dob", object.optString("dob"));
            params.put("nationality", object.optString("nationality"));
            params.put("gender", object.optString("gender"));
            params.put("maritalStatus", object.optString("maritalStatus"));
            params.put("email", object.optString("email"));
            params.put("mobile", object.optString("mobile"));
            params.put("correspondenceAddress", object.optString("correspondenceAddress"));
            params.put("riskAddress", object.optString("riskAddress"));
            params.put("utility", object.optString("utility"));
            params.put("bowner", object.optString("bowner"));
            // Customer, merchant and flow numbers are renamed with an ins prefix for this request.
            params.put("insCstNo", object.optString("customerNo"));
            params.put("insMerNo", object.optString("businessNo"));
            // insFlowNo comes from the argument, not from the JSON.
            params.put("insFlowNo", tranFlowNo);
            params.put("method", object.optString("method"));
            params.put("policyId", object.optString("policyId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is posted even when the map is empty; the reply is handled by the callback
        // above.
        new HttpCommon(api.context, httpCallBack).post(params, ApiUrls.INSURANCE_SUBMIT, 12);
    }


    /**
     * 查询订单是否参加活动
     *
     * @param paymentNo 流水号
     */
    public void queryActivity(String paymentNo) {
        // Reuses the payment-status query; failures are reported through createOrderFail like
        // order creation.
        api.queryPaymentStatus(paymentNo, new HttpEventCallBack() {

            @Override
            public void OnHttpReceived(int code, long totalLength, long currentLength) {

            }

            @Override
            public void onHttpSuccess(int v, Object data) {
                if (getView() != null) {
                    try {
                        JSONObject object = new JSONObject((String) data);
                        String status = object.optString("ResStatus");
                        if (TextUtils.equals("0", status)) {
                            // Success passes the whole raw reply to isActivitySuccess.
                            getView().isActivitySuccess((String) data);
                        } else {
                            String msg = object.optString("ResMsg");
                            // Rejected activity queries reuse createOrderFail, so the view handles
                            // them like a failed order.
                            getView().createOrderFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String retMsg) {
                if (getView() != null) {
                    getView().createOrderFail(retMsg);
                }
            }
        });
    }

    /**
     * @param flowType       流程类型，3 或 4 时按预授权方式提交
     * @param customerNo     用户编号
     * @param businessNo     商户号
     * @param transFlow      流水号
     * @param payPwd         密码
     * @param touchFlag      是否指纹
     * @param otherInfo      其他信息
     * @param couponDataBean 优惠券
     */
    public void createOrderWithFlow(int flowType, String customerNo, String businessNo, String transFlow, String payPwd, String touchFlag, String otherInfo, CouponInfoBean.CouponDataBean couponDataBean) {
        // Fetches the profile first because both submit paths below need the FAPTimestamp it
        // returns.
        api.queryProfile(new HttpEventCallBack() {

            @Override
            public void OnHttpReceived(int code, long totalLength, long currentLength) {

            }

            @Override
            public void onHttpSuccess(int v, Object data) {
                // The profile step continues only while a view is attached; each submit reply
                // checks the view again, because it may detach while the second request is in
                // flight, and then the submit result is dropped even though the payment request
                // was sent.
                if (getView() != null) {
                    try {
                        // A profile reply that is not JSON is only logged, and neither submit
                        // runs.
                        JSONObject object = new JSONObject((String) data);
                        // The profile call is checked with ResCode, while the submit responses are
                        // checked with ResStatus.
                        if (TextUtils.equals("0", object.optString("ResCode"))) {
                            // getString throws when ResData or FAPTimestamp is missing; that lands
                            // in the catch below and the view gets no callback.
                            String fapTime = object.getJSONObject("ResData").getString("FAPTimestamp");
                            // Flow types 3 and 4 use the session-based submit, which does not send
                            // otherInfo; every other value uses the coupon submit.
                            if (flowType == 3 || flowType == 4) {
                                // transFlow is passed as that call's orderSerialNo.
                                api.submitPaymentWithSession(customerNo, businessNo, transFlow, fapTime, payPwd, touchFlag, couponDataBean, new HttpEventCallBack() {
                                    @Override
                                    public void OnHttpReceived(int code, long totalLength, long currentLength) {

                                    }

                                    @Override
                                    public void onHttpSuccess(int v, Object data) {
                                        if (getView() != null) {
                                            try {
                                                // This shadows the profile response object; only the
                                                // submit response is read here.
                                                JSONObject object = new JSONObject((String) data);
                                                String status = object.optString("ResStatus");
                                                if (TextUtils.equals("0", status)) {
                                                    // Both submit paths report success the same way,
                                                    // with the raw reply going to paymentOrderSuccess.
                                                    getView().paymentOrderSuccess((String) data);
                                                } else {
                                                    String msg = object.optString("ResMsg");
                                                    // Rejections from either submit share
                                                    // createOrderFail with profile failures.
                                                    getView().createOrderFail(msg);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String retMsg) {
                                        if (getView() != null) {
                                            getView().createOrderFail(retMsg);
                                        }
                                    }
                                });
                            } else {
                                // Only this path sends otherInfo; payPwd, touchFlag and the coupon
                                // are passed as received, whereas createPaymentOrder encrypts the
                                // password itself before building its map.
                                api.submitPaymentWithCoupon(customerNo, businessNo, transFlow, fapTime, payPwd, touchFlag, otherInfo, couponDataBean, new HttpEventCallBack() {
                                    @Override
                                    public void OnHttpReceived(int code, long totalLength, long currentLength) {

                                    }

                                    @Override
                                    public void onHttpSuccess(int v, Object data) {
                                        if (getView() != null) {
                                            try {
                                                JSONObject object = new JSONObject((String) data);
                                                String status = object.optString("ResStatus");
                                                if (TextUtils.equals("0", status)) {
                                                    // To the view, success on the coupon path looks the
                                                    // same as success on the session path.
                                                    getView().paymentOrderSuccess((String) data);
                                                } else {
                                                    String msg = object.optString("ResMsg");
                                                    getView().createOrderFail(msg);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String retMsg) {
                                        if (getView() != null) {
                                            getView().createOrderFail(retMsg);
                                        }
                                    }
                                });
                            }
                        } else {
                            // A profile reply whose ResCode is not "0" ends the flow here with its
                            // ResMsg, and no submit request is sent.
                            String msg = object.optString("ResMsg");
                            getView().createOrderFail(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String retMsg) {
                if (getView() != null) {
                    // A transport failure on the profile query also stops before any submit.
                    getView().createOrderFail(retMsg);
                }
            }
        });
    }

    /**
     * 订单直接支付
     *
     * @param orderSerialNo  订单号
     * @param payPwd         支付密码
     * @param touchFlag      是否指纹
     * @param couponDataBean 优惠券
     */
    public void createCouponOrder(String orderSerialNo, String payPwd, String touchFlag, CouponInfoBean.CouponDataBean couponDataBean) {
        // Same two-step order: profile fetch for FAPTimestamp, then the order submit.
        api.queryProfile(new HttpEventCallBack() {

            @Override
            public void OnHttpReceived(int code, long totalLength, long currentLength) {

            }

            @Override
            public void onHttpSuccess(int v, Object data) {
                if (getView() != null) {
                    try {
                        JSONObject object = new JSONObject((String) data);
                        // Unlike createOrderWithFlow there is no choice between paths; only the
                        // order number, password, touch flag and coupon are needed, and no
                        // customer or merchant number.
                        if (TextUtils.equals("0", object.optString("ResCode"))) {
                            String fapTime = object.getJSONObject("ResData").getString("FAPTimestamp");
                            // FAPTimestamp comes first in this call, ahead of orderSerialNo; the
                            // same getView check and ResStatus test apply to its reply.
                            api.submitOrder(fapTime, orderSerialNo, payPwd, touchFlag, couponDataBean, new HttpEventCallBack() {
                                @Override
                                public void OnHttpReceived(int code, long totalLength, long currentLength) {

                                }

                                @Override
                                public void onHttpSuccess(int v, Object data) {
                                    if (getView() != null) {
                                        try {
                                            JSONObject object = new JSONObject((String) data);
                                            String status = object.optString("ResStatus");
                                            if (TextUtils.equals("0", status)) {
                                                getView().paymentOrderSuccess((String) data);
                                            } else {
                                                String msg = object.optString("ResMsg");
                                                getView().createOrderFail(msg);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String retMsg) {
                                    if (getView() != null) {
                                        getView().createOrderFail(retMsg);
                                    }
                                }
                            });
                        } else {
                            // This check repeats the outer one; the view cannot change between
                            // them on this callback.
                            if (getView() != null) {
                                String msg = object.optString("ResMsg");
                                getView().createOrderFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        // An absent ResData or FAPTimestamp ends here with only a log, so the view
                        // gets no callback and no submit is sent.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String retMsg) {
                if (getView() != null) {
                    // Profile transport failures share createOrderFail with every later failure,
                    // so the callback alone does not tell the view which step failed.
                    getView().createOrderFail(retMsg);
                }
            }
        });
    }
}
