/*
 * Loads an ordinary order's detail and shows it in four rows of HistoryDetailsActivity, hiding
 * rows five and six. bindView must run first: it keeps the activity, creates the
 * RequestCacheManager that requestDetail takes its context from, and sets the labels and icon.
 * requestDetail posts the serial number to the order-detail endpoint and reports a
 * HistoryDetailsBean or an error message. bindDetails fills description, name and date/time from
 * that bean and takes the order number from the list entry given to the constructor.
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

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailPresenter implements BillHistoryContract {

    /**
     * The list entry this screen was opened for. It supplies the order-number row, and it may be
     * null, which bindDetails tolerates.
     */
    public HistoryListBean.TransactionOrderListBean order;

    /**
     * Created in bindView, so it is null until then.
     */
    public RequestCacheManager helper;

    public HistoryDetailsActivity activity;

    public HistoryDetailPresenter(HistoryListBean.TransactionOrderListBean bean) {
        this.order = bean;
    }

    @Override
    public void requestDetail(String orderSerialNo, final HistoryDetailCallback callback) {
        // Posts only orderSerialNo, so every other detail comes back in the response.
        new HttpCommon((Context) helper.contextOrCache, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
            }

            @Override
            public void onHttpSuccess(int nWhat, Object r) {
                // The result of this call is discarded.
                Objects.toString(r);
                try {
                    // The response body must be a JSON string. ResStatus "0" with ResData means
                    // success, and anything else passes ResMsg to onFailure.
                    JSONObject jsonObject = new JSONObject((String) r);
                    String responseCode = jsonObject.optString("ResStatus");
                    JSONObject resData = null;
                    resData = jsonObject.optJSONObject("ResData");
                    // Success needs both ResStatus "0" and a ResData object. A "0" status with
                    // ResData missing or not an object is reported as a failure, carrying ResMsg,
                    // or "" if that is absent.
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
                    // Malformed JSON is only logged, and the callback hears neither success nor
                    // failure.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {

                // Network or server errors reach the caller as HttpCommon's message.
                callback.onFailure(errMsg);
            }
        }).post(ParamsFactory.create("orderSerialNo", orderSerialNo), ApiUrls.ORDER_DETAIL, 8);
    }

    @Override
    public void requestRecord(String orderSerialNo, DetailMarker detailMarker) {

    }

    @Override
    public void requestAction(String orderSerialNo, RefundCallback callback) {
    }

    @Override
    public boolean isCancellable() {
        // Order entries of this kind show no cancel action.
        return false;
    }

    @Override
    public void bindView(HistoryDetailsActivity activity) {
        // Must precede requestDetail because it creates helper.
        this.activity = activity;
        helper = new RequestCacheManager(this.activity);
        Resources resources = activity.getResources();
        this.activity.mTypeDes1.setText(resources.getString(R.string.description));
        this.activity.mTypeDes2.setText(resources.getString(R.string.string_name));
        this.activity.mTypeDes3.setText(resources.getString(R.string.string_date_time));
        this.activity.mTypeDes4.setText(resources.getString(R.string.string_order_no));
        // This layout uses only four rows, so the fifth and sixth label/value pairs are hidden.
        this.activity.mTypeDes5.setVisibility(View.GONE);
        this.activity.mType5.setVisibility(View.GONE);
        this.activity.mTypeDes6.setVisibility(View.GONE);
        this.activity.mType6.setVisibility(View.GONE);
        this.activity.mIconIv.setImageResource(R.drawable.ic_aa_payment);
    }

    @Override
    public void bindDetails(HistoryDetailsBean bean) {
        // Missing or empty strings become "N/A" in every row filled here.
        activity.mTypeDes1.setVisibility(View.VISIBLE);
        String orderNumber = bean.getDescription();
        activity.mType1.setVisibility(View.VISIBLE);
        activity.mType1.setText(TextUtils.isEmpty(orderNumber) ? "N/A" : orderNumber);

        activity.mTypeDes2.setVisibility(View.VISIBLE);
        String merchantName = bean.getName();
        activity.mType2.setVisibility(View.VISIBLE);
        activity.mType2.setText(TextUtils.isEmpty(merchantName) ? "N/A" : merchantName);

        activity.mTypeDes3.setVisibility(View.VISIBLE);
        // Row three shows the creation time, whatever the local is called.
        String trxAmount = bean.getCreateTime();
        activity.mType3.setVisibility(View.VISIBLE);
        activity.mType3.setText(TextUtils.isEmpty(trxAmount) ? "N/A" : trxAmount);

        activity.mTypeDes4.setVisibility(View.VISIBLE);
        // With no list entry, the order-number label is shown but its value view keeps whatever
        // visibility and text it had before.
        if (order != null) {
            activity.mType4.setVisibility(View.VISIBLE);
            String orderNo = order.getOrderSerialNo();
            activity.mType4.setText(TextUtils.isEmpty(orderNo) ? "N/A" : orderNo);
        }
    }

}
