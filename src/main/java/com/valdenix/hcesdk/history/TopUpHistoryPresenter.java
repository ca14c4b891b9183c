/*
 * Fills the history detail screen for one top-up order. bindView must run first, because it stores
 * the activity, creates the RequestCacheManager that requestDetail sends through, and sets the
 * five row labels. requestDetail posts the order serial number with request code 6, turns a good
 * reply into a HistoryDetailsBean and passes it to the callback. The caller then hands that bean
 * to bindDetails, which fills the value rows.
 */
package com.valdenix.hcesdk.history;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.params.RequestParamsFactory;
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

/**
 * Presenter for the non-FPX detail screen with up to five rows; cancelling is not offered.
 */
public class TopUpHistoryPresenter implements BillHistoryContract {
	public HistoryDetailsActivity activity;
	public HistoryListBean.TransactionOrderListBean order;
	/**
	 * Stays null until bindView runs, so requestDetail throws a NullPointerException if it is
	 * called before bindView.
	 */
	public RequestCacheManager helper;
	
	public TopUpHistoryPresenter(HistoryListBean.TransactionOrderListBean order) {
		this.order = order;
	}
	
	@Override
	public void requestDetail(String orderSerialNo, final HistoryDetailCallback callback) {
		RequestCacheManager manager = this.helper;
		HttpEventCallBack httpCallBack = new HttpEventCallBack() {
			public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
			
			}
			
			public void onHttpSuccess(int code, Object response) {
				Objects.toString(response);
				try {
					JSONObject o = new JSONObject((String) response);
					final JSONObject resData = o.optJSONObject("ResData");
					final String resStatus = o.optString("ResStatus");
					// Success needs ResStatus "0" and ResData; anything else reports ResMsg.
					if (TextUtils.equals("0", resStatus) && resData != null) {
						Gson gson = new Gson();
						// Gson maps the ResData object onto HistoryDetailsBean by field name, so
						// keys the bean lacks are dropped and missing keys leave the bean's
						// defaults in place.
						final HistoryDetailsBean bean = gson.fromJson(resData.toString(), HistoryDetailsBean.class);
						callback.onSuccess(bean);
					} else {
						final String resMsg = o.optString("ResMsg");
						callback.onFailure(resMsg);
					}
				} catch (JSONException e) {
					// Malformed JSON is only logged, so the callback is never invoked.
					e.printStackTrace();
				}
			}
			
			public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String errMsg) {
				// Transport failures pass the HTTP layer's message straight to the callback, so
				// the caller gets one failure path for both server and network errors.
				callback.onFailure(errMsg);
			}
		};
		// The request body carries only orderSerialNo; the order held in this presenter is not
		// used here.
		RequestParams params = RequestParamsFactory.create("orderSerialNo", orderSerialNo);
		new HttpCommon((Context) manager.contextOrCache, httpCallBack).post(params, ApiUrls.ORDER_DETAIL_URL, 6);
	}
	
	@Override
	public void requestRecord(String serialNo, DetailMarker marker) {
		
	}
	
	@Override
	public void requestAction(String serialNo, final RefundCallback refundCallback) {
	}
	
	@Override
	public void bindDetails(HistoryDetailsBean bean) {
		//支付类型的显示位
		activity.mTypeDes1.setVisibility(View.VISIBLE);
		// Despite its name, trxAmount holds the payment method shown in row one.
		String trxAmount = bean.getPaymentMethod();
		activity.mType1.setVisibility(View.VISIBLE);
		// Empty or null values show "N/A", so a row never appears blank. For example, an empty
		// payment method gives "N/A" in row one.
		activity.mType1.setText(TextUtils.isEmpty(trxAmount) ? "N/A" : trxAmount);
		
		activity.mTypeDes2.setVisibility(View.VISIBLE);
		String name = bean.getDescription();
		activity.mType2.setVisibility(View.VISIBLE);
		activity.mType2.setText(TextUtils.isEmpty(name) ? "N/A" : name);
		
		activity.mTypeDes3.setVisibility(View.VISIBLE);
		
		String createTime = bean.getCreateTime();
		activity.mType3.setVisibility(View.VISIBLE);
		activity.mType3.setText(TextUtils.isEmpty(createTime) ? "N/A" : createTime);
		
		activity.mTypeDes4.setVisibility(View.VISIBLE);
		// The order comes from the constructor and may be null; in that case the row-four label is
		// shown but its value view keeps whatever state the layout gave it.
		if (order != null) {
			activity.mType4.setVisibility(View.VISIBLE);
			String orderNo = order.getOrderSerialNo();
			activity.mType4.setText(TextUtils.isEmpty(orderNo) ? "N/A" : orderNo);
		}
		// The bank reference row appears only when the value is present; otherwise row five stays
		// in its default state.
		String fpxBankFlowNo = bean.getFpxBankFlowNo();
		if (!TextUtils.isEmpty(fpxBankFlowNo)) {
			activity.mTypeDes5.setVisibility(View.VISIBLE);
			activity.mType5.setVisibility(View.VISIBLE);
			activity.mType5.setText(fpxBankFlowNo);
		}
		
	}
	
	@Override
	public void bindView(HistoryDetailsActivity historyDetailsActivity) {
		this.activity = historyDetailsActivity;
		// The manager is built from the activity, so requests are sent with the context of the
		// screen currently bound.
		this.helper = new RequestCacheManager(activity);
		Resources resources = activity.getResources();

		activity.mTypeDes1.setText(resources.getString(R.string.payment_method));
		activity.mTypeDes2.setText(resources.getString(R.string.description));
		activity.mTypeDes3.setText(resources.getString(R.string.string_date_time));
		activity.mTypeDes4.setText(resources.getString(R.string.string_order_no));
		
		// Row five's label is always set, but bindDetails makes the row visible only when a bank
		// reference exists.
		activity.mTypeDes5.setText(resources.getString(R.string.string_fpx_tran_id));
		activity.mIconIv.setImageResource(R.drawable.ic_top_up);
	}
	
	@Override
	public boolean isCancellable() {
		// This screen never offers cancellation, so the cancel path of the contract is never taken
		// for top-ups.
		return false;
	}
}
