/*
 * Loads the details of one payment order into six label and value rows of the history detail
 * activity, and can query a refund for that order. bindView must run first, because it stores the
 * activity and creates the RequestCacheManager that both requestDetail and requestAction use.
 * requestDetail posts the serial number and returns the parsed bean through a
 * HistoryDetailCallback. bindDetails then formats that bean into the rows, and requestAction
 * forwards a successful refund query to RefundResultHandler.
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
import my.gov.norlenix.paybills.R;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the FPX-style detail screen; it fills six labelled rows and allows cancelling,
 * unlike TopUpHistoryPresenter.
 */
public class FpxHistoryDetailPresenter implements BillHistoryContract {
	public HistoryDetailsActivity activity;
	public HistoryListBean.TransactionOrderListBean order;
	public RequestCacheManager helper;
	/**
	 * Set by requestAction and cleared when its response arrives, so a call made while one is
	 * pending sends no further query.
	 */
	public boolean requesting;
	
	/**
	 * Only stores the order from the list screen, whose serial number fills row 5 in bindDetails;
	 * activity and helper stay null until bindView.
	 */
	public FpxHistoryDetailPresenter(HistoryListBean.TransactionOrderListBean order) {
		this.order = order;
	}
	
	@Override
	public void requestDetail(String serialNo, final HistoryDetailCallback callback) {
		// The HTTP context comes from the manager created in bindView, so calling this before
		// bindView fails on a null helper.
		RequestCacheManager manager = helper;
		HttpEventCallBack httpCallBack = new HttpEventCallBack() {
			@Override
			public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
			
			}
			
			@Override
			public void onHttpSuccess(int code, Object response) {
				Objects.toString(response);
				try {
					JSONObject o = new JSONObject((String) response);
					final String resStatus = o.optString("ResStatus");
					final JSONObject resData = o.optJSONObject("ResData");
					// Only a ResStatus of exactly "0" with ResData counts as success; any other
					// value, including an absent one, reaches onFailure with ResMsg.
					if (TextUtils.equals(resStatus, "0") && resData != null) {
						Gson gson = new Gson();
						final HistoryDetailsBean bean = gson.fromJson(resData.toString(), HistoryDetailsBean.class);
						callback.onSuccess(bean);
					} else {
						String resMsg = o.optString("ResMsg");
						callback.onFailure(resMsg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onHttpFail(int requestId, HttpEventCallBack.HttpRetId httpRetId, String errMsg) {
				callback.onFailure(errMsg);
			}
		};
		RequestParams params = RequestParamsFactory.create("orderSerialNo", serialNo);
		new HttpCommon((Context) manager.contextOrCache, httpCallBack).post(params, ApiUrls.PAY_DETAIL_URL, 9);
	}
	
	@Override
	public void requestAction(String serialNo, final RefundCallback refundCallback) {
		// refundCallback must be a RefundResultHandler, because a success response is cast to it
		// and passed on whole as the raw string.
		if (!requesting) {
			requesting = true;
			helper.queryPaymentByNo(serialNo, new HttpEventCallBack() {
				@Override
				public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
				
				}
				
				@Override
				public void onHttpSuccess(int code, Object response) {
					// The flag is cleared before parsing, so a malformed body or a non-zero status
					// still lets the next call through.
					requesting = false;
					try {
						JSONObject o = new JSONObject((String) response);
						String resStatus = o.optString("ResStatus");
						if (TextUtils.equals(resStatus, "0")) {
							((RefundResultHandler) refundCallback).jumpToBonus((String) response);
						} else {
							o.optString("ResMsg");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onHttpFail(int requestId, HttpEventCallBack.HttpRetId httpRetId, String errMsg) {
					// Transport failures also clear the flag, and the caller is not told.
					requesting = false;
				}
			});
		}
	}
	
	@Override
	public void requestRecord(String serialNo, DetailMarker marker) {
	
	}
	
	@Override
	public void bindDetails(HistoryDetailsBean bean) {
		// The row 2 label depends on the pay method: exactly "fpx" gives internet banking, and any
		// other value, including null, gives e-wallet.
		String payType = bean.getPayMethod();
		if (TextUtils.equals(payType, "fpx")) {
			activity.mTypeDes2.setText(activity.getString(R.string.string_internet_banking));
		} else {
			activity.mTypeDes2.setText(activity.getString(R.string.string_e_wallet_Account));
		}
		activity.mTypeDes1.setVisibility(View.VISIBLE);
		String trxAmount = bean.getDescription();
		activity.mType1.setVisibility(View.VISIBLE);
		activity.mType1.setText(TextUtils.isEmpty(trxAmount) ? "N/A" : trxAmount);
		
		activity.mTypeDes2.setVisibility(View.VISIBLE);
		String consumeAmount = bean.getConsumeAmount();
		// Thousands separators are removed first because Double.valueOf cannot parse "1,200.50";
		// an empty or null amount falls back to 0.00 below.
		if (!TextUtils.isEmpty(consumeAmount)) {
			consumeAmount = consumeAmount.replace(",", "");
		}
		
		consumeAmount = TextUtils.isEmpty(consumeAmount) ? "0.00" : consumeAmount;
		double v2c = Double.valueOf(consumeAmount);
		// new BigDecimal(double) keeps the exact binary value of the double, so the difference can
		// carry long decimal tails until it goes through getStandardAmount.
		BigDecimal consumeD = new BigDecimal(v2c);
		
		//bill的总金额
		String totalBill = bean.getTrxAmount();
		totalBill = TextUtils.isEmpty(totalBill) ? "0.00" : totalBill;
		totalBill = totalBill.replace(",", "");
		double d = Double.valueOf(totalBill);
		BigDecimal totalD = new BigDecimal(d);
		// Row 2 shows trxAmount minus consumeAmount. For example, "50.00" and "30.00" give 20; if
		// getStandardAmount returns "20.00", the row reads "+ RM20.00". A negative result becomes
		// "- RM…", and exactly "0.00" shows N/A.
		String subResult = totalD.subtract(consumeD).toString();
		subResult = BigDecimalUtils.getStandardAmount(subResult, 2, 4);
		if (subResult.contains("-") || subResult.contains("+")) {
			subResult = subResult.replace("-", "- RM");
			subResult = subResult.replace("+", "+ RM");
		} else {
			if (TextUtils.equals("0.00", subResult)) {
				subResult = "N/A";
			} else {
				subResult = StringUtils.concat("+ RM", subResult);
			}
		}
		activity.mType2.setVisibility(View.VISIBLE);
		activity.mType2.setText(TextUtils.isEmpty(subResult) ? "N/A" : subResult);
		
		
		activity.mTypeDes3.setVisibility(View.VISIBLE);
		
		// Row 3 shows consumeAmount again without any subtraction. A lone "-" is shown as it is,
		// and a sign in the formatted value gets an RM prefix in the same way as row 2.
		String totalAmount = bean.getConsumeAmount();
		//必须要去掉逗号，因为BigDecimal中不能包括逗号
		if (!TextUtils.isEmpty(totalAmount)) {
			totalAmount = totalAmount.replace(",", "");
		}
		
		activity.mType3.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(totalAmount) && !TextUtils.equals("-", totalAmount)) {
			totalAmount = BigDecimalUtils.getStandardAmount(totalAmount, 2, 4);
			totalAmount = totalAmount.replace("-", "- RM");
			totalAmount = totalAmount.replace("+", "+ RM");
		}
		activity.mType3.setText(TextUtils.isEmpty(totalAmount) ? "N/A" : totalAmount);
		
		activity.mTypeDes4.setVisibility(View.VISIBLE);
		
		String date = bean.getCreateTime();
		activity.mType4.setVisibility(View.VISIBLE);
		activity.mType4.setText(TextUtils.isEmpty(date) ? "N/A" : date);
		
		activity.mTypeDes5.setVisibility(View.VISIBLE);
		// Without an order, row 5 keeps its label visible, but its value view is left untouched.
		if (order != null) {
			activity.mType5.setVisibility(View.VISIBLE);
			String s = order.getOrderSerialNo();
			activity.mType5.setText(TextUtils.isEmpty(s) ? "N/A" : s);
		}
		
		activity.mTypeDes6.setVisibility(View.VISIBLE);
		String transactionId = bean.getPayOrderNo();
		activity.mType6.setVisibility(View.VISIBLE);
		activity.mType6.setText(TextUtils.isEmpty(transactionId) ? "N/A" : transactionId);
	}
	
	@Override
	public void bindView(HistoryDetailsActivity historyDetailsActivity) {
		this.activity = historyDetailsActivity;
		this.helper = new RequestCacheManager(historyDetailsActivity);
		Resources resources = activity.getResources();

		// Rows 1 and 3 to 6 are labelled here; the row 2 label needs the pay method and is set in
		// bindDetails.
		activity.mTypeDes1.setText(resources.getString(R.string.description));
		
		activity.mTypeDes3.setText(resources.getString(R.string.string_reward_account));
		activity.mTypeDes4.setText(resources.getString(R.string.string_date_time));
		activity.mTypeDes5.setText(resources.getString(R.string.string_order_no));
		activity.mTypeDes6.setText(resources.getString(R.string.string_reference_no));
		
		activity.mIconIv.setImageResource(R.drawable.ic_service_icon);
	}
	
	@Override
	public boolean isCancellable() {
		// Returns true unconditionally, whatever the state of the order.
		return true;
	}
}
