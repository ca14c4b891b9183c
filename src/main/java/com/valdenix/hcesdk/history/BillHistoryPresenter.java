/*
 * Fills a HistoryDetailsActivity with the details of one transaction order. bindView must run
 * first, because it stores the activity, creates the RequestCacheManager and sets the five row
 * labels and the icon. requestDetail then fetches the order by serial number and passes the parsed
 * HistoryDetailsBean, or an error message, to the caller's callback. bindDetails takes such a bean
 * and fills and shows the value rows. The refund and record requests do nothing here, and
 * isCancellable reports true.
 */
package com.valdenix.hcesdk.history;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.valdenix.hcesdk.location.RequestCacheManager;

public class BillHistoryPresenter implements BillHistoryContract {
    public HistoryDetailsActivity activity;
    public Resources resources;
    public RequestCacheManager httpApi;
    /**
     * Order chosen from the history list. Only its serial number is read, and it may be null, in
     * which case the fourth value row is left unset.
     */
    public HistoryListBean.TransactionOrderListBean orderBean;

    public BillHistoryPresenter(HistoryListBean.TransactionOrderListBean transactionOrderListBean) {
        this.orderBean = transactionOrderListBean;
    }

    @Override
    public void requestRecord(String refNo, DetailMarker detailMarker) {
    }

    @Override
    public void requestAction(String paymentNo, RefundCallback refundCallback) {
    }

    @Override
    public void bindDetails(HistoryDetailsBean historyDetailsBean) {
        // Each label row is made visible together with its value row, and an empty or null value
        // is shown as "N/A".
        this.activity.mTypeDes1.setVisibility(View.VISIBLE);
        String description = historyDetailsBean.getDescription();
        this.activity.mType1.setVisibility(View.VISIBLE);
        this.activity.mType1.setText(TextUtils.isEmpty(description) ? "N/A" : description);
        this.activity.mTypeDes2.setVisibility(View.VISIBLE);
        this.activity.mType2.setVisibility(View.VISIBLE);
        String merchName = historyDetailsBean.getMerchName();
        this.activity.mType2.setText(TextUtils.isEmpty(merchName) ? "N/A" : merchName);
        this.activity.mTypeDes3.setVisibility(View.VISIBLE);
        String createTime = historyDetailsBean.getCreateTime();
        this.activity.mType3.setVisibility(View.VISIBLE);
        this.activity.mType3.setText(TextUtils.isEmpty(createTime) ? "N/A" : createTime);
        this.activity.mTypeDes4.setVisibility(View.VISIBLE);
        // The transaction number comes from the list order, not from the fetched bean. With no
        // order, the fourth value row keeps its earlier text and visibility while its label is
        // still shown.
        if (this.orderBean != null) {
            this.activity.mType4.setVisibility(View.VISIBLE);
            String orderSerialNo = this.orderBean.getOrderSerialNo();
            this.activity.mType4.setText(TextUtils.isEmpty(orderSerialNo) ? "N/A" : orderSerialNo);
        }
        this.activity.mTypeDes5.setVisibility(View.VISIBLE);
        String payOrderNo = historyDetailsBean.getPayOrderNo();
        this.activity.mType5.setVisibility(View.VISIBLE);
        TextView textView = this.activity.mType5;
        if (TextUtils.isEmpty(payOrderNo)) {
            payOrderNo = "N/A";
        }
        textView.setText(payOrderNo);
    }

    @Override
    public void requestDetail(String orderSerialNo, final HistoryDetailCallback historyDetailCallback) {
        // Needs bindView to have run, since httpApi is created there. The callback may run after
        // this method has returned.
        this.httpApi.queryOrderBySerialNo(orderSerialNo, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int workId, long sendSize, long totalSize) {
            }

            @Override
            public void onHttpSuccess(int workId, Object ret) {
                Objects.toString(ret);
                try {
                    // The success payload must be a String of JSON; any other type throws
                    // ClassCastException here.
                    JSONObject response = new JSONObject((String) ret);
                    // A ResStatus of "0" with ResData means success; anything else passes ResMsg
                    // to onFailure.
                    if (TextUtils.equals("0", response.optString("ResStatus")) && response.optJSONObject("ResData") != null) {
                        // Only the ResData object is mapped onto the bean; envelope fields such as
                        // ResStatus and ResMsg are not part of it.
                        HistoryDetailsBean historyDetailsBean = new Gson().fromJson(response.optJSONObject("ResData").toString(), HistoryDetailsBean.class);
                        historyDetailCallback.onSuccess(historyDetailsBean);
                        return;
                    }
                    historyDetailCallback.onFailure(response.optString("ResMsg"));
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, so the callback gets neither
                    // onSuccess nor onFailure.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFail(int workId, HttpRetId errorCode, String msg) {
                // Transport errors go to the same onFailure as a non-zero ResStatus, so the caller
                // cannot tell the two apart.
                historyDetailCallback.onFailure(msg);
            }
        });
    }

    @Override
    public void bindView(HistoryDetailsActivity historyDetailsActivity) {
        // bindDetails and requestDetail both use these fields, so they depend on this call having
        // happened first.
        this.activity = historyDetailsActivity;
        this.httpApi = new RequestCacheManager(historyDetailsActivity);
        this.resources = historyDetailsActivity.getResources();
        this.activity.mTypeDes1.setText(this.resources.getString(R.string.description));
        this.activity.mTypeDes2.setText(this.resources.getString(R.string.string_name));
        this.activity.mTypeDes3.setText(this.resources.getString(R.string.string_date_time));
        this.activity.mTypeDes4.setText(this.resources.getString(R.string.string_transaction_no));
        this.activity.mTypeDes5.setText(this.resources.getString(R.string.string_reference_no));
        this.activity.mIconIv.setImageResource(R.drawable.ic_union);
    }

    @Override
    public boolean isCancellable() {
        // Always true here, unlike TransferHistoryPresenter, which returns false.
        return true;
    }
}
