/*
 * Drives QR payment with two server calls: one fetches the bound card's details, the other fetches
 * a payment QR code. Both parse ResStatus, treat "0" as success and otherwise pass ResMsg to
 * qrPaymentFail; network failures take the same route. The QR call walks a decision tree over card
 * presence, card status, card flag and an inner code to pick one view outcome. Progress is written
 * to the crash log through CrashlyticsUtils, and JSON errors are recorded there instead of
 * reaching the view.
 */
package com.valdenix.hcesdk.payment;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.authcode.ContextHolder;
import com.valdenix.hcesdk.authcode.CardApiClient;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;

import java.math.BigDecimal;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QrPaymentPresenter extends BasePresenter2<QrPaymentView> {

    public String          tag = QrPaymentPresenter.class.getSimpleName();
    /**
     * Supplies the Context for the QR code request.
     */
    public ContextHolder helper;
    /**
     * Issues the card-info query; the callback is supplied on each call.
     */
    public final CardApiClient cardService;

    public QrPaymentPresenter(Context context) {
        this.helper = new ContextHolder(context);
        this.cardService = new CardApiClient(context);
    }

    /**
     * 获取绑定卡信息
     */
    public void requestCardInfo(String from) {
        // from is logged here and echoed back unchanged in requestCardInfoSuccess, so the view can
        // tell which request finished.
        CrashlyticsUtils.log("[Make Payment] Requesting Union Pay card info, source -> " + from);
        cardService.queryCards(new HttpEventCallBack() {

            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {

                if (getView() != null) {
                    getView().qrPaymentFail(errMsg);
                }
            }

            @Override
            public void onHttpSuccess(int requestId, Object response) {

                // Nothing is parsed when no view is attached.
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) response);
                        String resStatus = jsonObject.optString("ResStatus");
                        // Success requires ResStatus "0". This presenter reads ResStatus, whereas
                        // CashBackPresenter reads ResCode.
                        if (TextUtils.equals(resStatus, "0")) {
                            JSONObject resData = jsonObject.optJSONObject("ResData");
                            // A missing ResData throws NullPointerException, which is not caught;
                            // a missing cardInfo is replaced by an empty object.
                            JSONObject cardInfo = resData.optJSONObject("cardInfo");
                            if (cardInfo == null) {
                                cardInfo = new JSONObject();
                            }
                            // The fee is formatted at scale 2 with ROUND_HALF_UP, under which
                            // 12.345 rounds to 12.35.
                            String openCardFee = BigDecimalUtils.getStandardAmount(resData.optString("openCardFee"), 2, BigDecimal.ROUND_HALF_UP);
                            CrashlyticsUtils.log("[Make Payment] Open card fee, openCardFee=" + openCardFee);
                            // The fee is merged into the card object, even when that object was
                            // created empty, so the view gets a JSON string that includes
                            // openCardFee.
                            cardInfo.put("openCardFee", openCardFee);
                            getView().requestCardInfoSuccess(from, cardInfo.toString());
                        } else {
                            String msg = jsonObject.optString("ResMsg");
                            CrashlyticsUtils.log("[Make Payment] Request Union Pay card info failed");
                            if (getView() != null) {
                                getView().qrPaymentFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        CrashlyticsUtils.recordException(e);
                    }
                }
            }
        });
    }

    /**
     * 请求二维码接口
     */
    public void queryQrCode() {
        // Posts an empty parameter set to QUERY_QR_CODE with request id 8, so the server response
        // alone decides the outcome.
        ContextHolder helper = this.helper;
        HttpEventCallBack callback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {

                if (getView() != null) {
                    getView().qrPaymentFail(errMsg);
                }
            }

            @Override
            public void onHttpSuccess(int requestId, Object response) {

                // Unlike requestCardInfo, parsing runs even with no view attached, so crash-log
                // entries are still written; each view call is guarded on its own.
                try {
                    Objects.toString(response);
                    JSONObject jsonObject = new JSONObject((String) response);
                    String resStatus = jsonObject.optString("ResStatus");
                    // ResData is read before the status check, but it is only used on the
                    // ResStatus "0" branch.
                    JSONObject resData = jsonObject.optJSONObject("ResData");
                    if (TextUtils.equals(resStatus, "0")) {
                        String hasPrepaidCard = resData.optString("hasPrepaidCard");
                        CrashlyticsUtils.log("[Make Payment] hasPrepaidCard -> " + hasPrepaidCard);
                        // Any hasPrepaidCard value other than "0", including a missing field, goes
                        // to noHasCardInfo.
                        if (TextUtils.equals("0", hasPrepaidCard)) {
                            String cardStatus = resData.optString("cardStatus");
                            // Only a cardStatus of 1, 3 or 6 continues to the flag check. Any
                            // other value, including empty, goes to cardStatusError with the full
                            // response.
                            if (TextUtils.equals("1", cardStatus) || TextUtils.equals("3", cardStatus) ||
                                    TextUtils.equals("6", cardStatus)) {
                                String status = null;
                                // The text search matches the name anywhere in ResData, including
                                // nested objects or values. When it is absent, status stays null.
                                if (resData.toString().contains("cardFlag")) {
                                    status = resData.optString("cardFlag");
                                }
                                CrashlyticsUtils.log("[Make Payment] Card flag -> " + status);
                                // Only cardFlag "1" leads to the QR code; null, empty or any other
                                // value is passed to handVisa as is.
                                if (!TextUtils.isEmpty(status) && "1".equals(status)) {
                                    JSONObject dataMap = resData.optJSONObject("dataMap");
                                    // Within dataMap, a code of "00" is success and the whole
                                    // dataMap goes to qrCodeSuccess. Otherwise its message goes to
                                    // qrPaymentFail and is also recorded as an exception.
                                    if (TextUtils.equals("00", dataMap.optString("code"))) {
                                        CrashlyticsUtils.log("[Make Payment] code 00");
                                        if (getView() != null) {
                                            getView().qrCodeSuccess(dataMap.toString());
                                        }
                                    } else {
                                        String msg = dataMap.optString("message");
                                        CrashlyticsUtils.log("[Make Payment] Failed to retrieve Union PayQR code -> " + msg);
                                        CrashlyticsUtils.recordException("Failed to retrieve Union PayQR code -> " + msg);
                                        if (getView() != null) {
                                            getView().qrPaymentFail(msg);
                                        }
                                    }
                                } else {
                                    CrashlyticsUtils.log("[Make Payment] UnionPay card disabled");
                                    if (getView() != null) {
                                        //用户无开通银联卡
                                        getView().handVisa(status);
                                    }
                                }
                            } else {

                                CrashlyticsUtils.log("[Make Payment] Card is not active, status -> " + cardStatus);

                                if (getView() != null) {
                                    getView().cardStatusError((String) response, cardStatus);
                                }
                            }
                        } else {
                            CrashlyticsUtils.log("[Make Payment] User has no card");
                            if (getView() != null) {
                                //用户无开通银联卡
                                String openCardFee = resData.optString("openCardFee");
                                getView().noHasCardInfo(openCardFee);
                            }
                        }
                    } else {
                        String msg = jsonObject.optString("ResMsg");
                        CrashlyticsUtils.log("[Make Payment] Failed to retrieve Union Pay QR code -> " + msg);
                        // Wrapping the message in an Error gives the crash log a throwable
                        // carrying the failure text.
                        CrashlyticsUtils.recordException(new Error("[Make Payment] Failed to retrieve Union Pay QR code -> " + msg));
                        if (getView() != null) {
                            getView().qrPaymentFail(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e);
                }
            }
        };
        Objects.requireNonNull(helper);
        RequestParams requestParam = new RequestParams<>();
        new HttpCommon((Context) helper.context, callback).post(requestParam, ApiUrls.QUERY_QR_CODE, 8);
    }
}
