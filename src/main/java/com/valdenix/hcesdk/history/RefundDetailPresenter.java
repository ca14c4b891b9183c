/*
 * Fetches a refund order's detail and lays it out in HistoryDetailsActivity's labelled rows,
 * choosing the layout by the list order's type. bindView must run first: it stores the activity,
 * creates the RequestCacheManager that requestDetail uses, and sets the labels. Types "U1" and
 * "U2" get a name row plus a reference-number row, and all others get a refunded-by row, a
 * computed refund amount and a reward-account amount. requestDetail posts the serial number and
 * returns the parsed HistoryDetailsBean or an error message, and bindDetails writes the bean's
 * values, showing "N/A" where one is empty.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.params.ParamsFactory;
import com.valdenix.hcesdk.location.RequestCacheManager;
import my.gov.norlenix.paybills.R;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailPresenter implements BillHistoryContract {

    /**
     * Its order type drives both bindView and bindDetails. bindView reads it without a null check,
     * so it must be non-null there.
     */
    public HistoryListBean.TransactionOrderListBean order;

    public RequestCacheManager helper;

    public HistoryDetailsActivity activity;

    public RefundDetailPresenter(HistoryListBean.TransactionOrderListBean bean) {
        order = bean;
    }

    @Override
    public void requestDetail(String orderSerialNo,
                              final HistoryDetailCallback callback) {
        // Posts orderSerialNo to the refund-detail endpoint. Success requires ResStatus "0" and a
        // ResData object, and anything else reports ResMsg.
        new HttpCommon((Context) helper.contextOrCache, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
            }

            @Override
            public void onHttpSuccess(int nWhat, Object r) {
                Objects.toString(r);
                try {
                    // The body must be a String, and a JSONException from a malformed body is only
                    // logged, so no callback fires.
                    JSONObject jsonObject = new JSONObject((String) r);
                    String responseCode = jsonObject.optString("ResStatus");
                    JSONObject resData = null;
                    resData = jsonObject.optJSONObject("ResData");
                    if (TextUtils.equals(responseCode, "0") && resData != null) {// success
                        Gson gson = new Gson();
                        HistoryDetailsBean payBean = gson.fromJson(resData.toString(),
                                HistoryDetailsBean.class);
                        callback.onSuccess(payBean);
                    } else {
                        String responseMsg = jsonObject.optString("ResMsg");
                        callback.onFailure(responseMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {

                // Transport failures pass HttpCommon's message through.
                callback.onFailure(errMsg);
            }
        }).post(ParamsFactory.create("orderSerialNo", orderSerialNo), ApiUrls.REFUND_ORDER_DETAIL, 7);
    }

    @Override
    public void requestRecord(String orderSerialNo, DetailMarker detailMarker) {
    }

    @Override
    public void requestAction(String orderSerialNo, RefundCallback callback) {
    }

    @Override
    public boolean isCancellable() {
        // Refund entries offer no cancel action.
        return false;
    }

    @Override
    public void bindView(HistoryDetailsActivity activity) {
        this.activity = activity;
        this.helper = new RequestCacheManager(this.activity);
        Resources resources = activity.getResources();
        this.activity.mTypeDes1.setText(resources.getString(R.string.description));
        // "U1" and "U2" orders label row two as a name, use a separate icon and reveal the seventh
        // row for a reference number. Every other type is labelled as refunded-by.
        if ("U1".equals(order.getOrderType()) || "U2".equals(order.getOrderType())) {
            this.activity.mTypeDes2.setText(resources.getString(R.string.string_name));
            this.activity.mIconIv.setImageResource(R.drawable.ic_union);
            this.activity.mTypeDes7.setText(resources.getString(R.string.string_reference_no));
            this.activity.mTypeDes7.setVisibility(View.VISIBLE);
            this.activity.mType7.setVisibility(View.VISIBLE);
        } else {
            this.activity.mTypeDes2.setText(resources.getString(R.string.string_refunded_by));
            this.activity.mIconIv.setImageResource(R.drawable.ic_refund);
        }
        // Both rows get the same label. For types other than "U1"/"U2", bindDetails hides
        // mTypeDes3 and shows the refund row in its place.
        this.activity.mTypeDes3.setText(resources.getString(R.string.string_e_wallet_Account));
        this.activity.mTypeDesRefund.setText(resources.getString(R.string.string_e_wallet_Account));
        this.activity.mTypeDes4.setText(resources.getString(R.string.string_reward_account));
        this.activity.mTypeDes5.setText(resources.getString(R.string.string_date_time));
        this.activity.mTypeDes6.setText(resources.getString(R.string.string_order_no));
    }

    @Override
    public void bindDetails(HistoryDetailsBean bean) {
        activity.mTypeDes1.setVisibility(View.VISIBLE);
        String orderNumber = bean.getDescription();
        activity.mType1.setVisibility(View.VISIBLE);
        activity.mType1.setText(TextUtils.isEmpty(orderNumber) ? "N/A" : orderNumber);

        activity.mTypeDes2.setVisibility(View.VISIBLE);
        String merchantName = bean.getMerchName();
        activity.mType2.setVisibility(View.VISIBLE);
        activity.mType2.setText(TextUtils.isEmpty(merchantName) ? "N/A" : merchantName);

        // The amount rows are computed only for types other than "U1"/"U2". Those two types
        // instead fill only the reference-number row.
        if (!"U1".equals(order.getOrderType())
                && !"U2".equals(order.getOrderType())) {
            activity.mTypeDes3.setVisibility(View.GONE);
            activity.mTypeDesRefund.setVisibility(View.VISIBLE);
            // The consume amount is subtracted from the refund base. Its commas are stripped first
            // so it parses, and an empty value counts as "0.00".
            String mdr = bean.getConsumeAmount();
            if (!TextUtils.isEmpty(mdr)) {
                mdr = mdr.replace(",", "");
            }
            mdr = TextUtils.isEmpty(mdr) ? "0.00" : mdr;
            BigDecimal mdrBigDecimal = new BigDecimal(Double.valueOf(mdr));

            String trxAmount = bean.getTrxAmount();
            // With mdrMode "1" the base is the total amount, and otherwise it is the transaction
            // amount. Either one is stripped of commas and defaults to "0.00" when empty.
            if ("1".equals(bean.getMdrMode())) {
                trxAmount = bean.getTotalAmount();
            }
            if (!TextUtils.isEmpty(trxAmount)) {
                trxAmount = trxAmount.replace(",", "");
            }
            trxAmount = TextUtils.isEmpty(trxAmount) ? "0.00" : trxAmount;
            BigDecimal amountDecimal = new BigDecimal(trxAmount);
            // These four values are parsed directly, so each must be a plain numeric string.
            // Unlike the two amounts, they get no comma stripping and no empty default.
            BigDecimal couponD = new BigDecimal(bean.getCoupon());
            BigDecimal campaingD = new BigDecimal(bean.getCampaign());
            BigDecimal rightsD = new BigDecimal(bean.getRights());
            BigDecimal pointsD = new BigDecimal(bean.getPoints());

            // Example: base "1,050.00" becomes 1050.00. Subtracting consume "50.00" and four zeros
            // gives 1000.0, which the "#,##0.00" pattern formats as "1,000.00".
            Double doubleTemp = amountDecimal.subtract(mdrBigDecimal).subtract(couponD)
                    .subtract(campaingD).subtract(rightsD).subtract(pointsD).doubleValue();
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");//format to 0.00 string

            String refundAmount = decimalFormat.format(doubleTemp);
            String refundAmountStr;
            // A negative result such as -5.00 formats as "-5.00" and becomes "- RM5.00", with no
            // space after RM.
            if (refundAmount.contains("-") || refundAmount.contains("+")) {
                refundAmountStr = refundAmount.replace("-", "- RM")
                        .replace("+", "+ RM");
            } else {
                // An exact zero result shows "N/A" instead of an amount.
                if (TextUtils.equals("0.00", refundAmount)) {
                    refundAmountStr = "N/A";
                } else {
                    // A positive result gets the "+ RM " prefix, so 1000.0 shows as "+ RM
                    // 1,000.00".
                    refundAmountStr = StringUtils.concat("+ RM ", refundAmount);
                }
            }

            // The refund string goes into both value views, but only mTypeRefund is made visible.
            activity.mType3.setVisibility(View.GONE);
            activity.mType3.setText(
                    TextUtils.isEmpty(refundAmountStr) ? "N/A" : refundAmountStr);

            activity.mTypeRefund.setVisibility(View.VISIBLE);
            activity.mTypeRefund.setText(
                    TextUtils.isEmpty(refundAmountStr) ? "N/A" : refundAmountStr);

            activity.mTypeDes4.setVisibility(View.VISIBLE);
            String consumeAmount = bean.getConsumeAmount();
            activity.mType4.setVisibility(View.VISIBLE);
            // An empty value, or a literal "-", skips formatting. "-" is shown as is, and an empty
            // value falls back to "+ RM 0.00" below.
            if (!TextUtils.isEmpty(consumeAmount) && !TextUtils.equals("-", consumeAmount)) {
                consumeAmount = BigDecimalUtils.getStandardAmount(consumeAmount, 2, 4);
                if (consumeAmount.contains("-") || consumeAmount.contains("+")) {
                    consumeAmount = consumeAmount.replace("-", "- RM")
                            .replace("+", "+ RM");
                } else {
                    if (TextUtils.equals("0.00", refundAmountStr)) {
                        consumeAmount = "+ RM 0.00";
                    } else {
                        // "+ RM" is joined to the formatted amount with no space, unlike the
                        // refund row's "+ RM ".
                        consumeAmount = StringUtils.concat("+ RM",
                                consumeAmount);
                    }
                }
            }
            activity.mType4.setText(
                    TextUtils.isEmpty(consumeAmount) ? "+ RM 0.00" : consumeAmount);
        } else {
            // The "U1"/"U2" layout shows the pay order number in the reference-number row that
            // bindView revealed.
            String type7Text = bean.getPayOrderNo();
            activity.mType7.setText(TextUtils.isEmpty(type7Text) ? "N/A" : type7Text);
        }

        activity.mTypeDes5.setVisibility(View.VISIBLE);
        // Row five shows the creation time, whatever the local is called.
        String trxAmount = bean.getCreateTime();
        activity.mType5.setVisibility(View.VISIBLE);
        activity.mType5.setText(TextUtils.isEmpty(trxAmount) ? "N/A" : trxAmount);

        activity.mTypeDes6.setVisibility(View.VISIBLE);
        // If no list entry exists, the order-number label is shown but its value view is left
        // untouched.
        if (order != null) {
            activity.mType6.setVisibility(View.VISIBLE);
            String orderNo = order.getOrderSerialNo();
            activity.mType6.setText(TextUtils.isEmpty(orderNo) ? "N/A" : orderNo);
        }
    }

}
