/*
 * Fills a HistoryDetailsActivity for an order with six rows: description, bank name, account
 * number, service charge, date and order number. bindView must run first, because it stores the
 * activity, creates the RequestCacheManager and sets the labels and the icon. requestDetail posts
 * the order serial number to the transfer order detail endpoint through HttpCommon. It reports the
 * parsed HistoryDetailsBean or an error message to the callback, and bindDetails takes such a bean
 * to fill the rows. Refund and record requests do nothing, and orders shown here are reported as
 * not cancellable.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import org.json.JSONException;
import org.json.JSONObject;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.location.RequestCacheManager;
import com.valdenix.hcesdk.request.RequestParams;

public class TransferHistoryPresenter implements BillHistoryContract {
    public HistoryDetailsActivity activity;
    public RequestCacheManager httpApi;
    /**
     * List order. Only its serial number is used, and a null order leaves the sixth value row
     * unset while its label is still shown.
     */
    public HistoryListBean.TransactionOrderListBean orderBean;

    public TransferHistoryPresenter(HistoryListBean.TransactionOrderListBean transactionOrderListBean) {
        this.orderBean = transactionOrderListBean;
    }

    @Override
    public boolean isCancellable() {
        // Orders shown by this presenter are not cancellable, the opposite of
        // BillHistoryPresenter.
        return false;
    }

    @Override
    public void requestRecord(String refNo, DetailMarker detailMarker) {
    }

    @Override
    public void requestAction(String paymentNo, RefundCallback refundCallback) {
    }

    @Override
    public void bindDetails(HistoryDetailsBean historyDetailsBean) {
        // A missing field shows "N/A".
        this.activity.mTypeDes1.setVisibility(View.VISIBLE);
        String description = historyDetailsBean.getDescription();
        this.activity.mType1.setVisibility(View.VISIBLE);
        this.activity.mType1.setText(TextUtils.isEmpty(description) ? "N/A" : description);
        this.activity.mTypeDes2.setVisibility(View.VISIBLE);
        String bankName = historyDetailsBean.getBankName();
        this.activity.mType2.setVisibility(View.VISIBLE);
        this.activity.mType2.setText(TextUtils.isEmpty(bankName) ? "N/A" : bankName);
        this.activity.mTypeDes3.setVisibility(View.VISIBLE);
        String accNo = historyDetailsBean.getAccNo();
        this.activity.mType3.setVisibility(View.VISIBLE);
        this.activity.mType3.setText(TextUtils.isEmpty(accNo) ? "N/A" : accNo);
        this.activity.mTypeDes4.setVisibility(View.VISIBLE);
        // Thousands separators are removed first so the amount can be parsed. For example,
        // "1,250.50" becomes "1250.50", which is then formatted and prefixed with "RM". An empty
        // or null fee skips formatting and shows "N/A".
        String feeAmt = historyDetailsBean.getFeeAmt();
        if (!TextUtils.isEmpty(feeAmt)) {
            feeAmt = feeAmt.replace(",", "");
        }
        String standardAmount = !TextUtils.isEmpty(feeAmt) ? StringUtils.concat("RM", BigDecimalUtils.getStandardAmount(feeAmt, 2, 4)) : "N/A";
        this.activity.mType4.setVisibility(View.VISIBLE);
        this.activity.mType4.setText(TextUtils.isEmpty(standardAmount) ? "N/A" : standardAmount);
        this.activity.mTypeDes5.setVisibility(View.VISIBLE);
        String createTime = historyDetailsBean.getCreateTime();
        this.activity.mType5.setVisibility(View.VISIBLE);
        this.activity.mType5.setText(TextUtils.isEmpty(createTime) ? "N/A" : createTime);
        this.activity.mTypeDes6.setVisibility(View.VISIBLE);
        if (this.orderBean != null) {
            this.activity.mType6.setVisibility(View.VISIBLE);
            String orderSerialNo = this.orderBean.getOrderSerialNo();
            if (TextUtils.isEmpty(orderSerialNo)) {
                orderSerialNo = "N/A";
            }
            this.activity.mType6.setText(orderSerialNo);
        }
        // mDesTv is shown by this presenter's bindDetails; BillHistoryPresenter's bindDetails
        // leaves it alone.
        this.activity.mDesTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindView(HistoryDetailsActivity historyDetailsActivity) {
        this.activity = historyDetailsActivity;
        // bindDetails and requestDetail use activity and httpApi without their own null checks,
        // apart from the requireNonNull in requestDetail.
        this.httpApi = new RequestCacheManager(historyDetailsActivity);
        Resources resources = historyDetailsActivity.getResources();
        this.activity.mTypeDes1.setText(resources.getString(R.string.description));
        this.activity.mTypeDes2.setText(resources.getString(R.string.string_bank_name));
        this.activity.mTypeDes3.setText(resources.getString(R.string.string_my_bill));
        this.activity.mTypeDes4.setText(resources.getString(R.string.string_total_service_charge));
        this.activity.mTypeDes5.setText(resources.getString(R.string.string_date_time));
        this.activity.mTypeDes6.setText(resources.getString(R.string.string_order_no));
        this.activity.mIconIv.setImageResource(R.drawable.ic_withdrawal);
    }

    @Override
    public void requestDetail(String orderSerialNo, final HistoryDetailCallback historyDetailCallback) {
        // Copied into a local before the callback is built. The requireNonNull below throws
        // NullPointerException if bindView has not run, so no request is posted in that case.
        RequestCacheManager httpApi = this.httpApi;
        HttpEventCallBack callback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int workId, long sendSize, long totalSize) {
            }

            @Override
            public void onHttpSuccess(int workId, Object ret) {
                Objects.toString(ret);
                try {
                    // The payload must be a String; other types throw ClassCastException.
                    JSONObject response = new JSONObject((String) ret);
                    String resStatus = response.optString("ResStatus");
                    // ResData is read before the status check; a missing object is reported as a
                    // failure.
                    JSONObject resData = response.optJSONObject("ResData");
                    if (TextUtils.equals(resStatus, "0") && resData != null) {
                        HistoryDetailsBean historyDetailsBean = new Gson().fromJson(resData.toString(), HistoryDetailsBean.class);
                        historyDetailCallback.onSuccess(historyDetailsBean);
                        return;
                    }
                    historyDetailCallback.onFailure(response.optString("ResMsg"));
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the callback is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
                // Transport errors reach the same onFailure as a rejected status or a missing
                // ResData.
                historyDetailCallback.onFailure(msg);
            }
        };
        Objects.requireNonNull(httpApi);
        // The request body carries the serial number under the key orderSerialNo.
        RequestParams params = CustomerParamMaps.of("orderSerialNo", orderSerialNo);
        // The request goes straight through HttpCommon, using the manager's contextOrCache as the
        // Context, instead of through a RequestCacheManager query method as in
        // BillHistoryPresenter.
        new HttpCommon((Context) httpApi.contextOrCache, callback).post(params, ApiUrls.TRANSFER_ORDER_DETAIL, 4);
    }
}
