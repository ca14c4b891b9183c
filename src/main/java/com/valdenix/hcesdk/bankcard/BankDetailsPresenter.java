/*
 * Presenter for the bank details screen that sends card details to the HTTP service to fetch a
 * signature. The inline callback parses the JSON reply. A ResStatus of "0" delivers the ResData
 * htmlMessage string to the view's signatureSuccess, and any other status sends ResMsg to
 * requestFail and reports the failure to Crashlytics. Transport failures go straight to
 * requestFail, and every view call is skipped when no view is attached.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.data.HttpService;
import com.valdenix.hcesdk.util.CommonUtils;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BankDetailsPresenter extends BasePresenter2<DeleteCardView> {
    /**
     * Built from the context passed to the constructor; every request this presenter makes goes
     * through it.
     */
    public HttpService httpService;

    public BankDetailsPresenter(Context mContext) {
        this.httpService = new HttpService(mContext);
    }

    /**
     * Request signature
     */
    public void requestSignature(String tranFlowNo, String channel, String cardNo, String cardType, String expirationTime, String cvv, String token, String mobileNo) {
        // The anonymous callback captures the request arguments so the failure log below can refer
        // to them.
        httpService.requestCardSignature(tranFlowNo, channel, cardNo, cardType, expirationTime,
                cvv, token, mobileNo, new HttpEventCallBack() {
                    @Override
                    public void onHttpFail(int requestCode, HttpRetId httpRetId, String mes) {
                        if (getView() != null)
                            getView().requestFail(mes);
                    }

                    @Override
                    public void onHttpSuccess(int requestCode, Object entity) {
                        try {
                            JSONObject response = new JSONObject((String) entity);
                            String resStatus = response.optString("ResStatus");
                            if (TextUtils.equals(resStatus, "0")) {
                                JSONObject resData = response.optJSONObject("ResData");
                                String htmlSign = resData.optString("htmlMessage");
                                if (getView() != null)
                                    getView().signatureSuccess(htmlSign);
                            } else {
                                String resMes = response.optString("ResMsg");
                                if (getView() != null)
                                    getView().requestFail(resMes);
                                // The log carries the flow number and channel in full, but for the
                                // card number, expiry and CVV it records only whether each was
                                // present, written as "empty" or "exist", so card data stays out
                                // of the crash report.
                                CrashlyticsUtils.log("Bank Details signature failed: " + resMes + "\n" +
                                        "Tranflow No: " + tranFlowNo + "\n" +
                                        "Channel: " + channel + "\n" +
                                        "Card No: " + (CommonUtils.isEmptyOrNull(cardNo) ? "empty" : "exist") + "\n" +
                                        "Exp Time: " + (CommonUtils.isEmptyOrNull(expirationTime) ? "empty" : "exist") + "" +
                                        (!CommonUtils.isEmptyOrNull(cvv) ? "exist" : "empty") + "" +
                                        (String) null);
                                // Wrapping the message in an Error records a non-fatal entry even
                                // though no exception was thrown.
                                CrashlyticsUtils.recordException(new Error(resMes));
                            }
                        } catch (JSONException e) {
                            // A malformed body is logged and recorded, but the view is not told,
                            // so it gets neither success nor failure.
                            e.printStackTrace();
                            CrashlyticsUtils.log("Bank Details signature failed");
                            CrashlyticsUtils.recordException(e);
                        }
                    }

                    @Override
                    public void OnHttpReceived(int requestCode, long total, long current) {

                    }
                });
    }
}
