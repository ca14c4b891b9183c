/*
 * Presenter for a bill history details screen. It loads an order by serial number, then runs a
 * payment-status query keyed by that order's payment number, and fills the bound activity's label
 * and value rows from the result. bindView must run before any other call because it sets both the
 * activity and the repository that the other methods use. requestAction allows one refund query at
 * a time through the requesting flag, and hands the raw response text to the callback. The order
 * given to the constructor supplies the transaction serial number and its barcode.
 */
package com.valdenix.hcesdk.history;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.math.BigDecimal;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.http.QRCodeUtil;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.location.RequestCacheManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bill history details presenter
 */
public class DetailsPresenterImpl implements BillHistoryContract {

    /**
     * Set by bindView and null before it runs; bindDetails writes straight into this activity's
     * views.
     */
    public HistoryDetailsActivity activity;
    /**
     * Built from the activity in bindView; requestDetail and requestAction call it, so they depend
     * on bindView having run first.
     */
    public RequestCacheManager repository;
    /**
     * Set to true by requestAction and cleared when its response arrives, so a requestAction made
     * while one is pending returns at once.
     */
    public boolean requesting;
    /**
     * Source of the transaction serial number shown in row 6 and encoded as a barcode; when it is
     * null those views are left as they are.
     */
    public HistoryListBean.TransactionOrderListBean order;

    /**
     * @param order the transaction order, may be null
     */
    public DetailsPresenterImpl(HistoryListBean.TransactionOrderListBean order) {
        this.order = order;
    }

    /**
     * request detail from remote server
     */
    @Override
    public void requestDetail(String serialNo, final HistoryDetailCallback callback) {
        // First of two chained requests: the order lookup by serial number. onSuccess is reached
        // only after both this query and the payment-status query succeed, and a failure in either
        // passes its message to onFailure.
        repository.queryOrderBySerialNo(serialNo, new HttpEventCallBack() {
            @Override
            public void onHttpFail(int serial, HttpRetId retId, String retMsg) {
                callback.onFailure(retMsg);
            }

            @Override
            public void onHttpSuccess(int serial, Object retMsg) {
                try {
                    JSONObject jsonObject = new JSONObject((String) retMsg);
                    String resStatus = jsonObject.optString("ResStatus");
                    // A ResStatus of "0" means success; any other value, including a missing one
                    // that optString returns as an empty string, reports ResMsg.
                    if (TextUtils.equals("0", resStatus)) {
                        JSONObject resData = jsonObject.optJSONObject("ResData");
                        HistoryDetailsBean historyDetailsBean = new Gson().fromJson(resData.toString(), HistoryDetailsBean.class);
                        String paymentNo = historyDetailsBean.getPaymentNo();
                        // The second query is keyed by the paymentNo parsed from the first
                        // response. It reuses the same bean, so the shake flag set below travels
                        // with the order details.
                        repository.queryPaymentStatus(paymentNo, new HttpEventCallBack() {
                            @Override
                            public void onHttpFail(int serial, HttpRetId retId, String retMsg) {
                                callback.onFailure(retMsg);
                            }

                            @Override
                            public void onHttpSuccess(int serial, Object retMsg) {
                                try {
                                    JSONObject json = new JSONObject((String) retMsg);
                                    String resCode = json.optString("ResCode");
                                    JSONObject resData = json.optJSONObject("ResData");
                                    // ResData is read only after ResCode is checked, so a failure
                                    // response with no ResData still reaches onFailure.
                                    if (TextUtils.equals(resCode, "0")) {
                                        String hasActivity = resData.optString("hasActivity");
                                        if (TextUtils.equals("1", hasActivity)) {
                                            // Only the exact string "1" sets shake; any other
                                            // value leaves the flag as Gson parsed it.
                                            historyDetailsBean.setShake(true);
                                        }
                                        callback.onSuccess(historyDetailsBean);
                                    } else {
                                        String resMsg = json.optString("ResMsg");
                                        callback.onFailure(resMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void OnHttpReceived(int serial, long currentBytes, long totalBytes) {

                            }
                        });
                    } else {
                        String resMsg = jsonObject.optString("ResMsg");
                        callback.onFailure(resMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnHttpReceived(int serial, long currentBytes, long totalBytes) {

            }
        });
    }

    @Override
    public void requestAction(String paymentNo, final RefundCallback callback) {
        // Blocks overlapping refund requests. The flag is reset when the response arrives.
        if (requesting) return;
        requesting = true;
        repository.queryPaymentByNo(paymentNo, new HttpEventCallBack() {
            @Override
            public void onHttpFail(int serial, HttpRetId retId, String retMsg) {
                // Clearing the flag on failure lets a later requestAction try again. This path
                // does not notify the callback.
                requesting = false;
            }

            @Override
            public void onHttpSuccess(int serial, Object retMsg) {
                requesting = false;
                try {
                    JSONObject json = new JSONObject((String) retMsg);
                    String resStatus = json.optString("ResStatus");
                    // On status "0", the whole raw response string is passed on, not the parsed
                    // object. The callback must be a RefundResultHandler, or the cast throws
                    // ClassCastException.
                    if (TextUtils.equals(resStatus, "0")) {
                        ((RefundResultHandler) callback).jumpToBonus((String) retMsg);
                    } else {
                        json.optString("ResMsg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnHttpReceived(int serial, long currentBytes, long totalBytes) {

            }
        });
    }

    /**
     * Does nothing for this presenter.
     */
    @Override
    public void requestRecord(String serialNo, DetailMarker marker) {

    }

    /**
     * refresh UIs
     *
     * @param bean the details bean
     */
    @Override
    public void bindDetails(HistoryDetailsBean bean) {
        // Row 2's label depends on the pay method. "fpx" gets the FPX transaction ID label;
        // anything else, null included, gets the e-wallet token label that bindView already set.
        String payMethod = bean.getPayMethod();
        if (TextUtils.equals(payMethod, "fpx")) {
            activity.mTypeDes2.setText(activity.getString(R.string.fpx_transaction_id));
        } else {
            activity.mTypeDes2.setText(activity.getString(R.string.ewallet_token));
        }
        activity.mTypeDes1.setVisibility(View.VISIBLE);
        String type = bean.getDescription();
        final String naString = "N/A";
        activity.mType1.setVisibility(View.VISIBLE);
        activity.mType1.setText(TextUtils.isEmpty(type) ? naString : type);
        activity.mTypeDes2.setVisibility(View.VISIBLE);
        // Row 2 shows trxAmount minus consumeAmount. In both values commas are stripped and an
        // empty value counts as "0.00", so "1,050.00" minus "1,000.00" is computed as 1050 minus
        // 1000.
        String handlingFee = bean.getConsumeAmount();
        if (!TextUtils.isEmpty(handlingFee)) {
            handlingFee = handlingFee.replace(",", "");
        }
        if (TextUtils.isEmpty(handlingFee)) {
            handlingFee = "0.00";
        }
        // Double.valueOf throws NumberFormatException for text that is not a number once commas
        // are removed, so the amounts are expected to be numeric.
        BigDecimal mercFeeSubTotal = new BigDecimal(Double.valueOf(handlingFee));
        String amount = bean.getTrxAmount();
        if (TextUtils.isEmpty(amount)) {
            amount = "0.00";
        }
        amount = amount.replace(",", "");
        BigDecimal amountValue = new BigDecimal(Double.valueOf(amount));
        String value = amountValue.subtract(mercFeeSubTotal).toString();
        value = BigDecimalUtils.getStandardAmount(value, 2, 4);
        // A signed result gets " RM" after its sign, so a formatted "-5.00" becomes "- RM5.00". An
        // unsigned "0.00" shows N/A, and any other unsigned value gets a "+ RM" prefix.
        if (value.contains("-") || value.contains("+")) {
            value = value.replace("-", "- RM").replace("+", "+ RM");
        } else {
            if (TextUtils.equals("0.00", value)) {
                value = naString;
            } else {
                value = "+ RM" + value;
            }
        }
        activity.mType2.setVisibility(View.VISIBLE);
        activity.mType2.setText(TextUtils.isEmpty(value) ? naString : value);

        activity.mTypeDes3.setVisibility(View.VISIBLE);
        // Row 3 shows consumeAmount itself rather than a difference. A bare "-" is kept as it is.
        // Only a sign gains " RM", so a formatted "-12.00" becomes "- RM12.00", while an unsigned
        // value gets no RM at all.
        String consumeAmount = bean.getConsumeAmount();
        if (!TextUtils.isEmpty(consumeAmount)) {
            consumeAmount = consumeAmount.replace(",", "");
        }
        activity.mType3.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(consumeAmount) && !TextUtils.equals("-", consumeAmount)) {
            consumeAmount = BigDecimalUtils.getStandardAmount(consumeAmount, 2, 4);
            consumeAmount = consumeAmount.replace("-", "- RM").replace("+", "+ RM");
        }
        activity.mType3.setText(TextUtils.isEmpty(consumeAmount) ? naString : consumeAmount);

        activity.mAppDiscountDes.setVisibility(View.VISIBLE);
        activity.mAppDiscount.setVisibility(View.VISIBLE);
        // Discount and fee are formatted and prefixed with "RM", and exactly "RM0.00" shows N/A.
        // An empty or null value skips formatting and is set as it is, not replaced with N/A.
        String discountAmt = bean.getDiscountAmt();
        if (!TextUtils.isEmpty(discountAmt)) {
            discountAmt = BigDecimalUtils.getStandardAmount(discountAmt, 2, 4);
            discountAmt = StringHelper.builder("RM").append(discountAmt).toString();
        }
        activity.mAppDiscount.setText(TextUtils.equals(discountAmt, "RM0.00") ? naString : discountAmt);

        activity.mTypeDes4.setVisibility(View.VISIBLE);
        String feeAmt = bean.getFeeAmt();
        if (!TextUtils.isEmpty(feeAmt)) {
            feeAmt = BigDecimalUtils.getStandardAmount(feeAmt, 2, 4);
            feeAmt = StringHelper.builder("RM").append(feeAmt).toString();
        }
        activity.mType4.setVisibility(View.VISIBLE);
        activity.mType4.setText(TextUtils.equals(feeAmt, "RM0.00") ? naString : feeAmt);

        activity.mTypeDes5.setVisibility(View.VISIBLE);
        String createTime = bean.getCreateTime();
        activity.mType5.setVisibility(View.VISIBLE);
        activity.mType5.setText(TextUtils.isEmpty(createTime) ? naString : createTime);

        activity.mTypeDes6.setVisibility(View.VISIBLE);

        // The serial row and the barcode appear only when an order exists. The barcode also needs
        // a non-empty serial number, while the row shows N/A for an empty one.
        if (order != null) {
            activity.mType6.setVisibility(View.VISIBLE);
            String orderSerialNo = order.getOrderSerialNo();
            activity.mType6.setText(TextUtils.isEmpty(orderSerialNo) ? naString : orderSerialNo);
            if (!TextUtils.isEmpty(orderSerialNo)) {
                activity.mBarcodeNo.setVisibility(View.VISIBLE);
                activity.mBarcodeNo.setText(orderSerialNo);
                activity.mBarcode.setVisibility(View.VISIBLE);
                // Dimension resources come back as floats in pixels. Casting them to int drops the
                // fraction before the barcode bitmap is built, with height passed before width.
                float barcodeHeight = activity.getResources().getDimension(R.dimen.barcode_h);
                float barcodeWidth = activity.getResources().getDimension(R.dimen.barcode_w);
                Bitmap barcode = QRCodeUtil.getBarcode(orderSerialNo, (int) barcodeHeight, (int) barcodeWidth);
                activity.mBarcode.setImageBitmap(barcode);
            }
        }

        activity.mTypeDes7.setVisibility(View.VISIBLE);
        String payOrderNo = bean.getPayOrderNo();
        activity.mType7.setVisibility(View.VISIBLE);
        activity.mType7.setText(TextUtils.isEmpty(payOrderNo) ? naString : payOrderNo);
        // The share button is only ever made visible here, for status "Success", and never hidden,
        // so for other statuses it keeps whatever visibility it already had.
        if (bean.getStatus().equals("Success")) {
            activity.mShareTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true, whereas OrderPresenterImpl returns false for the same question.
     */
    @Override
    public boolean isCancellable() {
        return true;
    }

    /**
     * Binds the activity and sets the field labels.
     *
     * @param cache object of activity
     */
    @Override
    public void bindView(HistoryDetailsActivity cache) {
        // Must run before the request and bind methods, because it creates the repository from
        // this activity. Row 2's label set here may later be replaced by bindDetails according to
        // the pay method.
        this.activity = cache;
        this.repository = new RequestCacheManager(cache);
        Resources res = activity.getResources();
        this.activity.mTypeDes1.setText(res.getString(R.string.payment_type));
        this.activity.mTypeDes2.setText(res.getString(R.string.ewallet_token));
        this.activity.mTypeDes3.setText(res.getString(R.string.total_payment));
        this.activity.mAppDiscountDes.setText(res.getString(R.string.application_discount));
        this.activity.mTypeDes4.setText(res.getString(R.string.application_fees));
        this.activity.mTypeDes5.setText(res.getString(R.string.create_time));
        this.activity.mTypeDes6.setText(res.getString(R.string.transaction_id));
        this.activity.mTypeDes7.setText(res.getString(R.string.payment_reference));
        this.activity.mIconIv.setImageResource(R.drawable.details_icon);
    }

}
