/*
 * Presenter for an order entry in bill history. It posts the order serial number to the
 * order-detail endpoint, parses ResData into a HistoryDetailsBean, and fills four rows of the
 * bound activity: type, merchant, creation time and invoice number. bindView must run first, since
 * it supplies the activity and the repository whose context the request uses. requestAction and
 * requestRecord do nothing, and isCancellable returns false, so this presenter offers no refund or
 * record flow.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.location.RequestCacheManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bill history order presenter
 */
public class OrderPresenterImpl implements BillHistoryContract {

    public HistoryDetailsActivity activity;
    public RequestCacheManager repository;
    /**
     * Supplies the invoice number for row 4; when null, row 4's value is left untouched.
     */
    public HistoryListBean.TransactionOrderListBean order;

    public OrderPresenterImpl(HistoryListBean.TransactionOrderListBean order) {
        this.order = order;
    }

    /**
     * request detail from remote server
     */
    @Override
    public void requestDetail(String serialNo, final HistoryDetailCallback callback) {
        HttpEventCallBack httpCallBack = new HttpEventCallBack() {
            @Override
            public void onHttpFail(int serial, HttpRetId retId, String retMsg) {
                callback.onFailure(retMsg);
            }

            @Override
            public void onHttpSuccess(int serial, Object retMsg) {
                try {
                    JSONObject jsonObject = new JSONObject((String) retMsg);
                    // ResData is read before the status check, and it can be null; a null ResData
                    // is reported as a failure.
                    JSONObject columnsBean = jsonObject.optJSONObject("ResData");
                    String resStatus = jsonObject.optString("ResStatus");
                    // Success needs both a ResStatus of "0" and a ResData object. Otherwise ResMsg
                    // is reported, and optString gives an empty string when ResMsg is absent.
                    if (TextUtils.equals("0", resStatus) && columnsBean != null) {
                        HistoryDetailsBean detailsBean =
                                new Gson().fromJson(columnsBean.toString(),
                                        HistoryDetailsBean.class);
                        callback.onSuccess(detailsBean);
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
        };
        // The only parameter is orderSerialNo. The post goes out directly through HttpCommon
        // rather than through a repository query method, borrowing the repository's
        // contextOrCache, which must therefore be a Context for the cast to succeed.
        RequestParams params = CustomerParamMaps.of("orderSerialNo", serialNo);
        new HttpCommon((Context) repository.contextOrCache, httpCallBack).post(params, ApiUrls.QUERY_ORDER_DETAIL, 5);
    }

    /**
     * Empty, so the refund callback is never called for an order.
     */
    @Override
    public void requestAction(String serialNo, RefundCallback callback) {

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

        // Order Type
        activity.mTypeDes1.setVisibility(View.VISIBLE);
        String type = bean.getDescription();
        final String naString = "N/A";
        activity.mType1.setVisibility(View.VISIBLE);
        activity.mType1.setText(TextUtils.isEmpty(type) ? naString : type);

        // Merchant
        activity.mTypeDes2.setVisibility(View.VISIBLE);
        String name = bean.getName();
        activity.mType2.setVisibility(View.VISIBLE);
        activity.mType2.setText(TextUtils.isEmpty(name) ? naString : name);

        // Create Time
        activity.mTypeDes3.setVisibility(View.VISIBLE);
        String createTime = bean.getCreateTime();
        activity.mType3.setVisibility(View.VISIBLE);
        activity.mType3.setText(TextUtils.isEmpty(createTime) ? naString : createTime);

        // Invoice Number
        activity.mTypeDes4.setVisibility(View.VISIBLE);
        // The invoice number comes from the order given at construction, not from the fetched
        // bean. It shows N/A when that order's serial number is empty.
        if (order != null) {
            activity.mType4.setVisibility(View.VISIBLE);
            String orderSerialNo = order.getOrderSerialNo();
            activity.mType4.setText(TextUtils.isEmpty(orderSerialNo) ? naString : orderSerialNo);
        }
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    /**
     * Binds the activity, sets the field labels and hides the unused rows.
     *
     * @param cache object of activity
     */
    @Override
    public void bindView(HistoryDetailsActivity cache) {
        // Sets labels for rows 1 to 4 and hides rows 5 and 6 with their labels. Row 7 and the
        // discount rows are not touched here.
        this.activity = cache;
        this.repository = new RequestCacheManager(cache);
        Resources res = activity.getResources();
        this.activity.mTypeDes1.setText(res.getString(R.string.payment_type));
        this.activity.mTypeDes2.setText(res.getString(R.string.cn_merchant_re));
        this.activity.mTypeDes3.setText(res.getString(R.string.create_time));
        this.activity.mTypeDes4.setText(res.getString(R.string.invoice_no));
        this.activity.mTypeDes5.setVisibility(View.GONE);
        this.activity.mType5.setVisibility(View.GONE);
        this.activity.mTypeDes6.setVisibility(View.GONE);
        this.activity.mType6.setVisibility(View.GONE);
        this.activity.mIconIv.setImageResource(R.drawable.order_icon);
    }
}
