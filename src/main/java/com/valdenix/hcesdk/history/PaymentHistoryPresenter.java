/*
 * Drives the history-details screen for one transaction. bindView stores the
 * HistoryDetailsActivity, builds RequestCacheManager from it and sets the fixed labels. The
 * request methods then post through HttpCommon on historyApi's context and report to the callbacks
 * they are given. requestDetail chains an order-detail request with a payment-status query,
 * requestAction fetches a payment once per presenter, and requestRecord fetches a ticket URL.
 * bindDetails writes a HistoryDetailsBean into the activity's rows and computes the refund line
 * from its amounts.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import com.valdenix.hcesdk.location.RequestCacheManager;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.params.CustomerParamMaps;

import java.math.BigDecimal;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.http.QRCodeUtil;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for one bill-history entry. bindView must run before any request or bindDetails, since
 * it sets both the activity and historyApi.
 */
public class PaymentHistoryPresenter implements BillHistoryContract {
    /**
     * Null until bindView runs, and every request method dereferences it.
     */
    public RequestCacheManager historyApi;
    /**
     * Starts false and is set by the first requestAction call; nothing in this class resets it.
     */
    public boolean shakeRequested;
    public HistoryDetailsActivity activity;
    /**
     * Supplies the order serial number for the serial row and barcode; when it is null,
     * bindDetails leaves those values unset.
     */
    public HistoryListBean.TransactionOrderListBean transaction;

    public PaymentHistoryPresenter(HistoryListBean.TransactionOrderListBean transaction) {
        // Only the transaction is taken here; the activity and request manager arrive later
        // through bindView.
        this.transaction = transaction;
    }

    /**
     * Two-step load: the order detail is fetched first, then its paymentNo is used to query
     * payment status, and onSuccess fires only after both succeed.
     */
    @Override
    public void requestDetail(String orderSerialNo, final HistoryDetailCallback callback) {
        // Outer callback: handles the order-detail response and, on success, starts the
        // payment-status query.
        HttpEventCallBack detailCallback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int workId, long sendSize, long totalSize) {
            }

            @Override
            public void onHttpFail(int workId, HttpEventCallBack.HttpRetId errorCode, String msg) {
                // A transport failure of the first request ends the chain, and the status query is
                // never made.
                callback.onFailure(msg);
            }

            @Override
            public void onHttpSuccess(int workId, Object ret) {
                Objects.toString(ret);
                try {
                    // A JSONException here is only printed, so the callback is never told about
                    // malformed responses.
                    JSONObject json = new JSONObject((String) ret);
                    String resStatus = json.optString("ResStatus");
                    // Any ResStatus other than "0" reports ResMsg and skips the status query.
                    if (TextUtils.equals("0", resStatus)) {
                        JSONObject resData = json.optJSONObject("ResData");
                        Gson gson = new Gson();
                        final HistoryDetailsBean bean = gson.fromJson(resData.toString(), HistoryDetailsBean.class);
                        // paymentNo from the detail response keys the second query; bean is final
                        // so the inner callback can update and return it.
                        String paymentNo = bean.getPaymentNo();
                        // The nested call reuses the bean from the outer response, so the shake
                        // flag is set on the same object handed to onSuccess.
                        historyApi.queryPaymentStatus(paymentNo, new HttpEventCallBack() {
                            @Override
                            public void OnHttpReceived(int workId, long sendSize, long totalSize) {

                            }

                            @Override
                            public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
                                // A transport failure of the status query reports failure even
                                // though the detail request succeeded.
                                callback.onFailure(msg);
                            }

                            @Override
                            public void onHttpSuccess(int workId, Object ret) {
                                try {
                                    // This response is checked on ResCode, while the detail
                                    // response was checked on ResStatus.
                                    JSONObject json = new JSONObject((String) ret);
                                    String resCode = json.optString("ResCode");
                                    JSONObject resData = json.optJSONObject("ResData");
                                    // resData is read before ResCode is checked; a response
                                    // without ResData leaves hasActivity empty.
                                    String hasActivity = resData == null ? "" : resData.optString("hasActivity");
                                    if (TextUtils.equals(resCode, "0")) {
                                        // Only the exact string "1" enables shake; any other value
                                        // leaves the bean's default.
                                        if (TextUtils.equals("1", hasActivity)) {
                                            bean.setShake(true);
                                        }
                                        // The object handed on is the one parsed from the first
                                        // response, with shake possibly set by the status query.
                                        callback.onSuccess(bean);
                                    } else {
                                        String resMsg = json.optString("ResMsg");
                                        // A non-"0" ResCode discards the parsed detail bean and
                                        // reports ResMsg instead.
                                        callback.onFailure(resMsg);
                                    }
                                } catch (JSONException e) {
                                    // A malformed status response ends the chain without calling
                                    // either callback method.
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        String resMsg = json.optString("ResMsg");
                        callback.onFailure(resMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Only orderSerialNo is sent with the detail request.
        RequestParams params = CustomerParamMaps.singleParam("orderSerialNo", orderSerialNo);
        // The context comes from historyApi, so this call needs bindView to have run first.
        new HttpCommon((Context) historyApi.contextOrCache, detailCallback).post(params, ApiUrls.BILL_HISTORY_DETAIL, 9);
    }

    /**
     * The first call sets shakeRequested and goes ahead; every later call on this presenter
     * returns at once, even if the first request failed.
     */
    @Override
    public void requestAction(String id, final RefundCallback callback) {
        if (!shakeRequested) {
            shakeRequested = true;
        } else {
            return;
        }
        historyApi.queryPaymentByNo(id, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int workId, long sendSize, long totalSize) {
            }

            @Override
            public void onHttpFail(int workId, HttpEventCallBack.HttpRetId errorCode, String msg) {
                // failures are not reported to the callback
            }

            @Override
            public void onHttpSuccess(int workId, Object ret) {
                try {
                    JSONObject json = new JSONObject((String) ret);
                    String resStatus = json.optString("ResStatus");
                    // On ResStatus "0" the raw response string is passed to jumpToBonus, and
                    // callback must be a RefundResultHandler or the cast throws
                    // ClassCastException; other statuses do nothing.
                    if (TextUtils.equals(resStatus, "0")) {
                        ((RefundResultHandler) callback).jumpToBonus((String) ret);
                    } else {
                        json.optString("ResMsg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the detail rows. Refund = trxAmount - consumeAmount - fee, where the fee counts only
     * when mdrMode is "1". For example, 50.00 - 45.00 - 0.50 gives + RM 4.50.
     */
    @Override
    public void bindDetails(HistoryDetailsBean bean) {
        activity.mTypeDes1.setVisibility(View.VISIBLE);

        String name = bean.getDescription();
        activity.mType1.setVisibility(View.VISIBLE);
        activity.mType1.setText(TextUtils.isEmpty(name) ? "N/A" : name);

        String billAmount = bean.getConsumeAmount();
        // Thousands separators are stripped before parsing, so "1,234.50" becomes "1234.50".
        if (!TextUtils.isEmpty(billAmount))
            billAmount = billAmount.replace(",", "");

        // A missing consume amount counts as zero.
        billAmount = TextUtils.isEmpty(billAmount) ? "0.00" : billAmount;
        // The value goes through Double, so it carries binary rounding noise, for example 45.1
        // becomes 45.1000000000000014...; getStandardAmount later reduces it to two places.
        BigDecimal consumeAmount = new BigDecimal(Double.valueOf(billAmount));

        String totalPayment = bean.getTrxAmount();

        String feeAmount;
        // Only mdrMode "1" adds the fee to the deduction; any other value, including null, uses
        // zero.
        if ("1".equals(bean.getMdrMode())) {
            feeAmount = bean.getFeeAmount();
        } else {
            feeAmount = "0.00";
        }

        // An empty or null trxAmount counts as 0.00 before its separators are stripped.
        totalPayment = TextUtils.isEmpty(totalPayment) ? "0.00" : totalPayment;
        totalPayment = totalPayment.replace(",", "");
        BigDecimal trxAmount = new BigDecimal(totalPayment);
        // If mdrMode is "1" and the fee is null or empty, new BigDecimal throws.
        BigDecimal fee = new BigDecimal(feeAmount);

        BigDecimal paybillsRefund = trxAmount.subtract(consumeAmount).subtract(fee);
        // The branches below test this text for "-", "+" and the exact value "0.00", so its format
        // decides the sign shown.
        String paybillsRefundStr = BigDecimalUtils.getStandardAmount(paybillsRefund.toString(), 2, 4);

        String paybillsRefundText;
        // The sign is taken from the formatted text so that the prefix is "- RM" or "+ RM" and the
        // number itself is unsigned.
        if (paybillsRefundStr.contains("-")) {
            // For example, "-4.50" loses its minus, and 4.5 goes to formatAmount under the "- RM"
            // prefix.
            Double value = Double.parseDouble(paybillsRefundStr.replace("-", ""));
            paybillsRefundText = "- RM " + HistoryDetailsHandler.formatAmount(value);
        } else if (paybillsRefundStr.contains("+")) {
            Double value = Double.parseDouble(paybillsRefundStr.replace("+", ""));
            paybillsRefundText = "+ RM " + HistoryDetailsHandler.formatAmount(value);
        } else if (TextUtils.equals("0.00", paybillsRefundStr)) {
            paybillsRefundText = "- RM 0.00";
        } else {
            // Unsigned non-zero text is shown as a positive amount.
            Double value = Double.parseDouble(paybillsRefundStr);
            paybillsRefundText = "+ RM " + HistoryDetailsHandler.formatAmount(value);
        }

        // FPX payments show the amount in the due row; every other method uses the refund row.
        if (TextUtils.equals(bean.getPayMethod(), "fpx")) {
            activity.mTypeDes2.setVisibility(View.VISIBLE);
            activity.mTypeDes2.setText(activity.getString(R.string.payment_details_due2));
            activity.mType2.setVisibility(View.VISIBLE);
            activity.mType2.setText(TextUtils.isEmpty(paybillsRefundText) ? "- RM 0.00" : paybillsRefundText);
        } else {
            activity.mTypeDesRefund.setVisibility(View.VISIBLE);
            activity.mTypeDesRefund.setText(activity.getString(R.string.payment_details_refund));
            activity.mTypeRefund.setVisibility(View.VISIBLE);
            activity.mTypeRefund.setText(TextUtils.isEmpty(paybillsRefundText) ? "- RM 0.00" : paybillsRefundText);
        }

        activity.mTypeDes4.setVisibility(View.VISIBLE);
        // The amount row shows the consume amount again, formatted apart from the refund
        // calculation.
        String orderAmount = bean.getConsumeAmount();
        if (!TextUtils.isEmpty(orderAmount))
            orderAmount = orderAmount.replace(",", "");

        activity.mType4.setVisibility(View.VISIBLE);
        String orderAmountText = orderAmount;

        // A lone "-" is passed through as it is, and any other value is normalised before the sign
        // is turned into an "RM" prefix.
        if (!TextUtils.isEmpty(orderAmount))
            if (!TextUtils.equals("-", orderAmount)) {
                orderAmount = BigDecimalUtils.getStandardAmount(orderAmount, 2, 4);
                // For example, "-45.00" becomes "- RM 45.00"; text with no sign gets no RM prefix.
                orderAmountText = orderAmount
                        .replace("-", "- RM ")
                        .replace("+", "+ RM ");
            }
        // A null or empty consume amount falls back to "- RM 0.00".
        activity.mType4.setText(TextUtils.isEmpty(orderAmountText) ? "- RM 0.00" : orderAmountText);

        activity.mTypeDes5.setVisibility(View.VISIBLE);
        String time = bean.getCreateTime();
        activity.mType5.setVisibility(View.VISIBLE);
        // createTime is shown as received, with "N/A" when it is empty.
        activity.mType5.setText(TextUtils.isEmpty(time) ? "N/A" : time);

        activity.mTypeDes6.setVisibility(View.VISIBLE);
        // Without a transaction the serial value and barcode are left untouched, even though the
        // label row is made visible.
        if (transaction != null) {
            activity.mType6.setVisibility(View.VISIBLE);
            String orderSerialNo = transaction.getOrderSerialNo();
            activity.mType6.setText(TextUtils.isEmpty(orderSerialNo) ? "N/A" : orderSerialNo);
            // The barcode is drawn only for a non-empty serial number, sized by the barcode
            // dimension resources.
            if (!TextUtils.isEmpty(orderSerialNo)) {
                activity.mBarcodeNo.setVisibility(View.VISIBLE);
                activity.mBarcodeNo.setText(orderSerialNo);
                activity.mBarcode.setVisibility(View.VISIBLE);
                // getDimension returns pixels as a float, which is truncated to int for the
                // barcode size.
                Bitmap bitmap = QRCodeUtil.getBarcode(orderSerialNo,
                        (int) activity.getResources().getDimension(R.dimen.width_of_barcode),
                        (int) activity.getResources().getDimension(R.dimen.height_of_barcode));
                activity.mBarcode.setImageBitmap(bitmap);
            }
        }

        activity.mTypeDes7.setVisibility(View.VISIBLE);
        // payOrderNo fills the transaction-number row and also decides whether the ticket button
        // is shown below.
        String payOrderNo = bean.getPayOrderNo();
        activity.mType7.setVisibility(View.VISIBLE);
        activity.mType7.setText(TextUtils.isEmpty(payOrderNo) ? "N/A" : payOrderNo);

         /*share button will display if only status is success*/
        if (bean.getStatus().equals("Success")) {
            activity.mShareTv.setVisibility(View.VISIBLE);
        }

        /*ticket button only appears when the order no starts with BIA*/
        if (payOrderNo != null && payOrderNo.startsWith("BIA")) {
            activity.mTicketPrintTV.setVisibility(View.VISIBLE);
        }

        // This check runs after the BIA check, so status "Failed" hides the ticket button even for
        // a BIA order. INVISIBLE keeps the button's space in the layout.
        if (bean.getStatus().equals("Failed")) {
            activity.mTicketPrintTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The ticket URL is delivered only when status is "success", and failure is reported only for
     * the message "Ticket Invalid"; any other response is dropped silently.
     */
    @Override
    public void requestRecord(String refNo, DetailMarker marker) {
        // Only a response with ResStatus "0" is examined further.
        HttpEventCallBack ticketCallback = new HttpEventCallBack() {
                    @Override
                    public void OnHttpReceived(int workId, long sendSize, long totalSize) {

                    }

                    @Override
                    public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
                        // Transport failures pass to the marker unchanged.
                        marker.onFailure(msg);
                    }

                    @Override
                    public void onHttpSuccess(int workId, Object ret) {
                        try {
                            JSONObject json = new JSONObject((String) ret);
                            String resStatus = json.optString("ResStatus");
                            JSONObject resData = json.optJSONObject("ResData");
                            if (TextUtils.equals(resStatus, "0")) {
                                // status is compared case-sensitively, so only lower-case
                                // "success" yields a URL.
                                if (resData.optString("status").equals("success")){

                                    // url is read with optString, so a missing url gives onSuccess
                                    // an empty string.
                                    String url = resData.optString("url");
                                    marker.onSuccess(url);

                                }
                                resData.optString("status").equals("fail");
                                if (resData.optString("message").equals("Ticket Invalid")){
                                    String message = resData.optString("message");
                                    marker.onFailure(message);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
        // Only refNo is sent; the response goes to ticketCallback.
        RequestParams params = CustomerParamMaps.singleParam("refNo", refNo);
        // As in requestDetail, historyApi must already exist, which needs bindView to have run.
        new HttpCommon((Context) historyApi.contextOrCache, ticketCallback).post(params, ApiUrls.TICKET_PRINT, 21);
    }




    @Override
    public boolean isCancellable() {
        // Always true for this presenter, whatever the transaction.
        return true;
    }




    /**
     * Must be called before the other methods. It creates the request manager from the activity
     * and sets the fixed row labels.
     */
    @Override
    public void bindView(HistoryDetailsActivity activity) {
        this.activity = activity;
        // historyApi is rebuilt on each bindView, so binding again replaces the request manager.
        historyApi = new RequestCacheManager(activity);
        Resources resources = activity.getResources();
        // Rows 1 and 4 to 7 get fixed labels here; row 2 and the refund row get theirs in
        // bindDetails, according to the payment method.
        activity.mTypeDes1.setText(resources.getString(R.string.common_status));
        activity.mTypeDes4.setText(resources.getString(R.string.payment_details9));
        activity.mTypeDes5.setText(resources.getString(R.string.payment_details_date));
        activity.mTypeDes6.setText(resources.getString(R.string.payment_details_order_no));
        activity.mTypeDes7.setText(resources.getString(R.string.payment_details_transaction_no));
        // The status icon is always the done icon, whatever the transaction status.
        activity.mIconIv.setImageResource(R.mipmap.ic_done);
    }
}
