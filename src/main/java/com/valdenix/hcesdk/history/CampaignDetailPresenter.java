/*
 * Loads a campaign reward transaction's detail and shows it in HistoryDetailsActivity's first four
 * labelled rows. bindView must run before requestDetail, because it stores the activity and
 * creates the RequestCacheManager whose context the HTTP request is built with. requestDetail
 * posts the order serial number to the voucher-detail endpoint and passes either a parsed
 * HistoryDetailsBean or an error message to the callback. The caller then hands the bean to
 * bindDetails, which fills the rows and shows "N/A" wherever a value is empty.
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

public class CampaignDetailPresenter implements BillHistoryContract {

    /**
     * Null until bindView, so requestDetail cannot be called before it.
     */
    public RequestCacheManager helper;

    public HistoryDetailsActivity activity;

    /**
     * The list bean is not stored, and every value shown comes from the fetched
     * HistoryDetailsBean.
     */
    public CampaignDetailPresenter(HistoryListBean.TransactionOrderListBean orders) {
    }

    @Override
    public boolean isCancellable() {
        // Reports that campaign entries offer no cancel action.
        return false;
    }

    @Override
    public void requestDetail(String orderSerialNo, final HistoryDetailCallback callback) {
        // Sends orderSerialNo as the only parameter. The callback gets onSuccess or onFailure from
        // the handler below, depending on the response.
        new HttpCommon((Context) helper.contextOrCache, new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
            }

            @Override
            public void onHttpSuccess(int nWhat, Object r) {
                Objects.toString(r);
                try {
                    // Status "0" maps ResData onto the bean. Any other status, or a missing
                    // ResData, reports ResMsg.
                    JSONObject jsonObject = new JSONObject((String) r);
                    // optString yields an empty string when ResStatus is absent, which is not "0"
                    // and so takes the failure branch.
                    String responseCode = jsonObject.optString("ResStatus");
                    JSONObject resData = jsonObject.optJSONObject("ResData");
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
                    // A body that is not valid JSON ends here, so neither onSuccess nor onFailure
                    // reaches the callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {

                // Transport-level failures forward HttpCommon's own message unchanged.
                callback.onFailure(errMsg);
            }
        }).post(ParamsFactory.create("orderSerialNo", orderSerialNo), ApiUrls.VOUCHER_DETAIL, 10);
    }

    @Override
    public void requestRecord(String orderSerialNo, DetailMarker detailMarker) {

    }

    @Override
    public void requestAction(String orderSerialNo, RefundCallback callback) {

    }

    @Override
    public void bindView(HistoryDetailsActivity activity) {
        // Sets up the shared state that requestDetail needs, then labels the rows as description,
        // campaign name, campaign id and date/time, with the reward icon.
        this.activity = activity;
        helper = new RequestCacheManager(this.activity);
        Resources resources = activity.getResources();
        this.activity.mTypeDes1.setText(resources.getString(R.string.description));
        this.activity.mTypeDes2.setText(resources.getString(R.string.string_campaign_name));
        this.activity.mTypeDes3.setText(resources.getString(R.string.string_campaign_id));
        this.activity.mTypeDes4.setText(resources.getString(R.string.string_date_time));
        this.activity.mIconIv.setImageResource(R.drawable.ic_reward);
    }

    @Override
    public void bindDetails(HistoryDetailsBean bean) {
        // Each row pairs a label with a value. TextUtils.isEmpty treats null and "" alike, so a
        // missing field shows "N/A" instead of a blank.
        activity.mTypeDes1.setVisibility(View.VISIBLE);
        String orderNumber = bean.getDescription();
        activity.mType1.setVisibility(View.VISIBLE);
        activity.mType1.setText(TextUtils.isEmpty(orderNumber) ? "N/A" : orderNumber);

        activity.mTypeDes2.setVisibility(View.VISIBLE);
        String campaignName = bean.getCampaignName();
        activity.mType2.setVisibility(View.VISIBLE);
        activity.mType2.setText(TextUtils.isEmpty(campaignName) ? "N/A" : campaignName);

        activity.mTypeDes3.setVisibility(View.VISIBLE);
        String campaignId = bean.getCampaignId();
        activity.mType3.setVisibility(View.VISIBLE);
        activity.mType3.setText(TextUtils.isEmpty(campaignId) ? "N/A" : campaignId);

        activity.mTypeDes4.setVisibility(View.VISIBLE);
        // Row four shows the creation time, despite the local's name.
        String trxAmount = bean.getCreateTime();
        activity.mType4.setVisibility(View.VISIBLE);
        activity.mType4.setText(TextUtils.isEmpty(trxAmount) ? "N/A" : trxAmount);

    }
}
