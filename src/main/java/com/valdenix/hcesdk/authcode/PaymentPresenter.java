/*
 * Runs payment requests for a UnionPayView through a UnionPayClient. processOrder is a two-step
 * flow: it first posts to the FAP timestamp endpoint, and only when that reply's ResCode is "0"
 * does it send the payment with the returned FAPTimestamp. It uses unionPay for scanType
 * "MainSweep" and sweptUnionPay otherwise. submitPayment sends an amount and tradingCt in a single
 * request. Outcomes reach the view only while one is attached, and JSON errors are logged without
 * any callback.
 */
package com.valdenix.hcesdk.authcode;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.payment.UnionPayClient;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.text.StringHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPresenter extends BasePresenter2<UnionPayView> {
    public static final int DEFAULT_CODE = 0;
    public UnionPayClient payRequest;

    public PaymentPresenter(Context context) {
        payRequest = new UnionPayClient(context);
    }

    /**
     * 付款码支付
     */
    public void processOrder(String mchntCd,
                             String plcRcd,
                             String appCd,
                             String miniProgramId,
                             String orderId,
                             String scanType,
                             String position,
                             final String code) {

        // Callback for the timestamp request. The payment request is nested inside it, so no
        // payment is sent unless a timestamp arrives.
        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int code, HttpRetId retId, String msg) {
                if (getView() != null) {
                    getView().unionPayFail(msg);
                }
            }

            @Override
            public void OnHttpReceived(int code, long rcvLen, long sum) {
            }

            // The parameter is named requestCode because a parameter named code would shadow
            // processOrder's code argument, which the MainSweep call below passes to unionPay.
            @Override
            public void onHttpSuccess(int requestCode, final Object object) {
                try {
                    JSONObject jsonObject = new JSONObject((String) object);
                    // The timestamp step is judged by ResCode, while both payment replies below
                    // are judged by ResStatus.
                    if (TextUtils.equals(jsonObject.optString("ResCode"), "0")) {
                        //获取时间戳
                        String fapTimestamp = jsonObject.getJSONObject("ResData").getString("FAPTimestamp");
                        // Only the exact string "MainSweep" selects unionPay, which takes the
                        // merchant code, position and payment code. Any other value, null
                        // included, goes to sweptUnionPay with the order id.
                        if (TextUtils.equals(scanType, "MainSweep")) {
                            payRequest.unionPay(mchntCd, appCd, miniProgramId, plcRcd, position, code, fapTimestamp, new HttpEventCallBack() {
                                @Override
                                public void onHttpFail(int code, HttpRetId retId, String msg) {
                                    if (getView() != null) {
                                        getView().unionPayFail(msg);
                                    }
                                }

                                @Override
                                public void OnHttpReceived(int code, long rcvLen, long sum) {

                                }

                                @Override
                                public void onHttpSuccess(int code, final Object object) {
                                    try {
                                        Objects.toString(object);
                                        JSONObject jsonObject = new JSONObject((String) object);
                                        JSONObject dataMap;
                                        if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                                            if (getView() != null) {
                                                // A reply without ResData or dataMap is reported as a failure.
                                                JSONObject resData = jsonObject.optJSONObject("ResData");
                                                dataMap = resData == null ? null : resData.optJSONObject("dataMap");
                                                if (dataMap != null) {
                                                    // Only the dataMap object is passed on, as JSON
                                                    // text, not the whole reply.
                                                    getView().unionPaySuccess(dataMap.toString());
                                                } else {
                                                    getView().unionPayFail(jsonObject.optString("ResMsg"));
                                                }
                                            }
                                        } else {
                                            // A non-zero status reports ResMsg through
                                            // unionPayFail in this branch.
                                            String resMsg = jsonObject.optString("ResMsg");
                                            if (getView() != null) {
                                                getView().unionPayFail(resMsg);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            payRequest.sweptUnionPay(appCd, miniProgramId, plcRcd, fapTimestamp, orderId, new HttpEventCallBack() {
                                @Override
                                public void onHttpFail(int code, HttpRetId retId, String msg) {
                                    // Failures in the swept branch go to sweptUnionPayFail, while
                                    // its success still goes to unionPaySuccess.
                                    if (getView() != null) {
                                        getView().sweptUnionPayFail(msg);
                                    }
                                }

                                @Override
                                public void OnHttpReceived(int code, long rcvLen, long sum) {
                                }

                                @Override
                                public void onHttpSuccess(int code, final Object object) {
                                    try {
                                        Objects.toString(object);
                                        JSONObject jsonObject = new JSONObject((String) object);
                                        JSONObject dataMap;
                                        if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                                            if (getView() != null) {
                                                JSONObject resData = jsonObject.optJSONObject("ResData");
                                                dataMap = resData == null ? null : resData.optJSONObject("dataMap");
                                                // A reply without ResData or dataMap is reported as a
                                                // swept failure.
                                                if (dataMap != null) {
                                                    getView().unionPaySuccess(dataMap.toString());
                                                } else {
                                                    getView().sweptUnionPayFail(jsonObject.optString("ResMsg"));
                                                }
                                            }
                                        } else {
                                            String resMsg = jsonObject.optString("ResMsg");
                                            if (getView() != null) {
                                                getView().sweptUnionPayFail(resMsg);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        // A rejected timestamp request reports unionPayFail for either scan type.
                        String resMsg = jsonObject.optString("ResMsg");
                        if (getView() != null) {
                            getView().unionPayFail(resMsg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // The timestamp request carries no parameters.
        Map<String, Object> params = new HashMap<>();

        new HttpCommon(payRequest.context, callBack).post(params, ApiUrls.FAP_TIMESTAMP, 103);
    }

    /**
     * Posts amount and tradingCt in one request. On ResStatus "0" the whole raw reply goes to
     * chargeSuccess; a bad status or a transport failure goes to unionPayFail.
     */
    public void submitPayment(String tid, String money) {
        UnionPayClient client = this.payRequest;

        HttpEventCallBack callBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int code, HttpRetId retId, String msg) {
                if (getView() != null) {
                    getView().unionPayFail(msg);
                }
            }

            @Override
            public void OnHttpReceived(int code, long rcvLen, long sum) {
            }

            @Override
            public void onHttpSuccess(int code, final Object object) {
                try {
                    JSONObject jsonObject = new JSONObject((String) object);
                    if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                        if (getView() != null) {
                            getView().chargeSuccess((String) object);
                        }
                    } else {
                        String resMsg = jsonObject.optString("ResMsg");
                        if (getView() != null) {
                            getView().unionPayFail(resMsg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Throws NullPointerException before any request is sent if payRequest is null.
        Objects.requireNonNull(client);
        RequestParams params = StringHelper.paramsOf("amount", money, "tradingCt", tid);
        new HttpCommon(client.context, callBack).post(params, ApiUrls.SUBMIT_PAYMENT, 5);
    }

}
