/*
 * Shows the details of one transaction order, looked up by the order number and order type passed
 * in the launching intent. initDate posts an order-details request, and orderDetailsSuccess fills
 * the labels, showing optional rows only when their values are non-empty or non-zero. If a
 * pay-flow number comes back, it then asks whether that flow has an activity. When it does, an
 * icon appears, and tapping the icon or shaking the phone sends one bonus query; success opens
 * BonusActivity and closes this screen. Every presenter callback moves its work onto the UI thread
 * with runOnUiThread before touching views, and shake detection is registered in onResume and
 * unregistered in onPause.
 */
package my.gov.norlenix.paybills.history;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.history.OrderDetailsCallback;
import com.valdenix.hcesdk.history.PayCallback;
import com.valdenix.hcesdk.history.PayCashCallback;
import com.valdenix.hcesdk.history.ShakeCallback;
import com.valdenix.hcesdk.history.TransactionDetailsPresenter;
import com.valdenix.hcesdk.location.RequestCacheManager;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ShakeFeedback;
import com.valdenix.hcesdk.util.ShakeDetector;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.BonusActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDetailsActivity extends BaseSuperActivity<PayCallback, TransactionDetailsPresenter>
		implements PayCallback, View.OnClickListener {
	/**
	 * Intent extra keys read in doGetExtra; a caller must supply both, or initDate sends no
	 * request at all.
	 */
	public static final String ORDERNO = "orderNo";
	public static final String ORDERTYPE = "orderType";
	public TextView orderNoLabel;
	public TextView campaignLabel;
	public TextView campaignText;
	public TextView couponLabel;
	public TextView couponText;
	public TextView receiverName;
	public TextView amount;
	public TextView payType;
	public TextView orderStatus;
	public TextView goodsInfo;
	public TextView tradeMode;
	public TextView orderNoText;
	public TextView createTime;
	public TextView consumeAmount;
	public TextView cashAmount;
	public TextView payTypeLabel;
	public TextView consumeLabel;
	public TextView cashLabel;
	public TextView preferentialLabel;
	public TextView preferentialAmount;
	public TextView goodsLabel;
	public TextView createTimeLabel;
	public TextView tradeModeLabel;
	public ImageView activityIcon;
	public ShakeDetector shakeDetector;
	public ImageView backButton;
	public String orderNo;
	/**
	 * Filled from "payflowno" in the order-details response, and used as the key for both the
	 * activity-status query and the bonus query.
	 */
	public String payFlowNo;
	public String orderType;
	/**
	 * True only when the status response's "hasActivity" equals "1"; it gates the bonus query.
	 */
	public boolean hasActivity;
	/**
	 * Set to true when a bonus query is sent, so that repeated shakes or taps while it is pending
	 * send nothing more.
	 */
	public boolean queryInFlight = false;

	@Override
	public int createContentView() {
		return R.layout.activity_transaction_details;
	}

	@Override
	public void doGetExtra() {
		super.doGetExtra();
		orderNo = getIntent().getStringExtra(ORDERNO);
		orderType = getIntent().getStringExtra(ORDERTYPE);
	}

	/**
	 * Despite its name, this sends the shake-bonus query for payFlowNo, playing a sound first. It
	 * returns at once unless the activity check set hasActivity, and also when a query has already
	 * been started.
	 */
	public final void queryPayFlowStatus() {
		if (!hasActivity || queryInFlight) {
			return;
		}
		ShakeFeedback.getInstance().playSound(R.raw.banner_eligible);
		queryInFlight = true;
		TransactionDetailsPresenter presenter = mPresenter;
		presenter.model.queryShakeBonus(payFlowNo, new ShakeCallback(presenter));
	}

	@Override
	public TransactionDetailsPresenter createPresenter() {
		return new TransactionDetailsPresenter(mContext);
	}

	@Override
	public void initView() {
		getWindow().setStatusBarColor(Color.parseColor("#f5931e"));
		TextView titleText = findViewById(R.id.mt);
		titleText.setText(getString(R.string.details));
		backButton = findViewById(R.id.ml);
		backButton.setImageResource(R.mipmap.common_nav_arrow_left);
		receiverName = findViewById(R.id.o7);
		amount = findViewById(R.id.nm);
		orderStatus = findViewById(R.id.o5);
		payType = findViewById(R.id.nl);
		goodsInfo = findViewById(R.id.mg);
		goodsLabel = findViewById(R.id.mf);
		createTime = findViewById(R.id.m_);
		createTimeLabel = findViewById(R.id.f6);
		tradeMode = findViewById(R.id.o9);
		tradeModeLabel = findViewById(R.id.o8);
		orderNoText = findViewById(R.id.nv);
		orderNoLabel = findViewById(R.id.nu);
		consumeAmount = findViewById(R.id.lf);
		activityIcon = findViewById(R.id.ki);
		cashLabel = findViewById(R.id.oe);
		cashAmount = findViewById(R.id.of);
		payTypeLabel = findViewById(R.id.nk);
		consumeLabel = findViewById(R.id.le);
		preferentialLabel = findViewById(R.id.mh);
		preferentialAmount = findViewById(R.id.mi);
		campaignLabel = findViewById(R.id.cn);
		campaignText = findViewById(R.id.cm);
		couponLabel = findViewById(R.id.cq);
		couponText = findViewById(R.id.cp);
		// initListener assigns this detector's listener and onResume registers it, so both rely on
		// it being created here first.
		shakeDetector = new ShakeDetector(this);
	}

	@Override
	public void initListener() {
		super.initListener();
		backButton.setOnClickListener(this);
		activityIcon.setOnClickListener(this);
		// A shake takes the same path as tapping the activity icon, including the hasActivity and
		// in-flight checks.
		shakeDetector.listener = new ShakeDetector.OnShakeListener() {
			@Override
			public void onShake() {
				queryPayFlowStatus();
			}
		};
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ml) {
			finish();
		} else if (id == R.id.ki) {
			queryPayFlowStatus();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (shakeDetector != null) {
			shakeDetector.register();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (shakeDetector != null) {
			// Stops sensor updates while the screen is paused; onResume registers the detector
			// again.
			shakeDetector.sensorManager.unregisterListener(shakeDetector);
		}
	}

	@Override
	public void initDate() {
		// Both extras are required; if either is empty, nothing is loaded and no loading indicator
		// is shown.
		if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(orderType)) {
			showLoading();
			TransactionDetailsPresenter presenter = mPresenter;
			RequestCacheManager model = presenter.model;
			OrderDetailsCallback callback = new OrderDetailsCallback(presenter);
			RequestParams params = StringHelper.buildParams("orderNo", orderNo, "orderType", orderType);
			// The request carries the order number and order type, plus "status" sent as an empty
			// string.
			params.put("status", "");
			new HttpCommon((Context) model.contextOrCache, callback).post(params, ApiUrls.ORDER_DETAILS, 1);
		}
	}

	@Override
	public void orderDetailsSuccess(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String data;
				try {
					JSONObject jsonObject = new JSONObject(s);
					JSONObject childValue = jsonObject.getJSONObject("ResData");
					String rcvCstName = childValue.getString("rcvCstName");
					receiverName.setText(rcvCstName);
					// Payment orders prefer orderAmount and fall back to trxAmount when it is
					// empty; other types always use trxAmount. For example, a Payment order with
					// orderAmount "" and trxAmount "12.50" shows "- RM 12.50".
					String amountTemp = orderType.equals("Payment")
							? !TextUtils.isEmpty(childValue.optString("orderAmount"))
									? childValue.optString("orderAmount")
									: childValue.optString("trxAmount")
							: childValue.optString("trxAmount");
					String amountNum = "- RM " + amountTemp;
					amount.setText(amountNum);
					String payTypes = childValue.optString("payType");
					if (!TextUtils.isEmpty(payTypes)) {
						payTypeLabel.setVisibility(View.VISIBLE);
						payType.setVisibility(View.VISIBLE);
						payType.setText(payTypes);
					}

					// Empty becomes "0.00", minus signs are stripped, and the value is rounded to
					// two places with rounding mode 4 (half up). For example, "-3.455" becomes
					// "3.46". The row appears only when the result is not "0.00". A non-numeric
					// value throws into the catch below, leaving the later rows unfilled.
					String consumeAmountTemp = TextUtils.isEmpty(childValue.optString("consumeAmount")) ? "0.00"
							: childValue.optString("consumeAmount");
					String consumeAmounts = consumeAmountTemp.replace("-", "");
					BigDecimal bigDecimal = new BigDecimal(consumeAmounts);
					String consumeAmountsNum = bigDecimal.setScale(2, 4)
							.toString();
					if (!"0.00".equals(consumeAmountsNum)) {
						consumeAmount.setVisibility(View.VISIBLE);
						consumeLabel.setVisibility(View.VISIBLE);
						String consumeAmountStr = "- RM " + consumeAmountsNum;
						consumeAmount.setText(consumeAmountStr);
					}

					// Same rule as the consumption amount: empty means zero, the sign is stripped,
					// it is rounded half up to two places, and the row is shown only when
					// non-zero.
					String preferentialAmountTemp = TextUtils
							.isEmpty(childValue.optString("preferentialAmount")) ? "0.00"
									: childValue.optString("preferentialAmount");
					String preferentialAmounts = preferentialAmountTemp
							.replace("-", "");
					BigDecimal d = new BigDecimal(preferentialAmounts);
					String preferentialAmountNum = d.setScale(2, 4).toString();
					if (!"0.00".equals(preferentialAmountNum)) {
						preferentialLabel.setVisibility(View.VISIBLE);
						preferentialAmount.setVisibility(View.VISIBLE);
						String preferentialAmountStr = "- RM "
								+ preferentialAmountNum;
						preferentialAmount.setText(preferentialAmountStr);
					}

					String campaign = childValue.optString("campaign");
					String coupon = childValue.optString("coupon");
					String campaignDetailName = childValue
							.optString("campaignDetailName");
					String couponName = childValue.optString("couponName");
					// Campaign and coupon rows appear only for Payment orders. An empty value, or
					// exactly "0.00", shows the undo text with "- RM 0.00". Any other value has
					// its minus stripped and is shown under its name, which falls back to the undo
					// text. The zero test compares strings, so "0" is shown as "- RM 0".
					if (orderType.equals("Payment")) {
						campaignLabel.setVisibility(View.VISIBLE);
						campaignText.setVisibility(View.VISIBLE);
						if (TextUtils.isEmpty(campaign)
								|| campaign.equals("0.00")) {
							data = getString(R.string.undo) + "\n- RM 0.00";
							campaignText.setText(data);
						} else {
							String campaignTem = campaign.replace("-", "");
							if (TextUtils.isEmpty(campaignDetailName)) {
								campaignDetailName = getString(R.string.undo);
							}
							String campaignNum = campaignDetailName + "\n- RM "
									+ campaignTem;
							campaignText.setText(campaignNum);
						}
						couponLabel.setVisibility(View.VISIBLE);
						couponText.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(coupon)
								&& !coupon.equals("0.00")) {
							String couponTem = coupon.replace("-", "");
							if (TextUtils.isEmpty(couponName)) {
								couponName = getString(R.string.undo);
							}
							String couponNum = couponName + "\n- RM " + couponTem;
							couponText.setText(couponNum);
						} else {
							data = getString(R.string.undo) + "\n- RM 0.00";
							couponText.setText(data);
						}
					} else {
						campaignLabel.setVisibility(View.GONE);
						campaignText.setVisibility(View.GONE);
						couponLabel.setVisibility(View.GONE);
						couponText.setVisibility(View.GONE);
					}

					String cashAmountTemp = TextUtils
							.isEmpty(childValue.optString("cashAmount")) ? "0.00"
									: childValue.optString("cashAmount");
					String cashAmounts = cashAmountTemp.replace("-", "");
					BigDecimal b = new BigDecimal(cashAmounts);
					String cashAmountNum = b.setScale(2, 4).toString();
					// The cash row needs both a non-zero rounded amount and a payType of exactly
					// "eWallet".
					if (!"0.00".equals(cashAmountNum)
							&& "eWallet".equals(payTypes)) {
						cashAmount.setVisibility(View.VISIBLE);
						cashLabel.setVisibility(View.VISIBLE);
						String cashAmountStr = "- RM " + cashAmountNum;
						cashAmount.setText(cashAmountStr);
					}
					String orderStatusType = childValue
							.optString("orderStatus");
					TextPaint tp = orderStatus.getPaint();
					// A status of "pending" in either capitalisation is shown red and bold; any
					// other status is grey and not bold. Both branches set the paint, so no
					// earlier style carries over.
					if ("pending".equals(orderStatusType)
							|| "Pending".equals(orderStatusType)) {
						orderStatus.setTextColor(Color.parseColor("#ed4040"));
						tp.setFakeBoldText(true);
					} else {
						orderStatus.setTextColor(Color.parseColor("#b2b2b2"));
						tp.setFakeBoldText(false);
					}
					orderStatus.setText(orderStatusType);
					String goodsInfoType = childValue.optString("goodsInf");
					if (!TextUtils.isEmpty(goodsInfoType)) {
						goodsLabel.setVisibility(View.VISIBLE);
						goodsInfo.setVisibility(View.VISIBLE);
						goodsInfo.setText(goodsInfoType);
					}
					String detailCreateTime = childValue
							.optString("createTime");
					// Reads a 24-hour "yyyy-MM-dd HH:mm:ss" time and rewrites it with an English
					// month name and an AM/PM marker. A missing or malformed value throws into the
					// catch, so the trade mode, order number and payFlowNo are not set.
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
					Date date = format.parse(detailCreateTime);
					SimpleDateFormat format2 = new SimpleDateFormat(
							"dd MMM yyyy HH:mm:ss aa", Locale.ENGLISH);
					String formatTime = format2.format(date);
					createTimeLabel.setVisibility(View.VISIBLE);
					createTime.setVisibility(View.VISIBLE);
					createTime.setText(formatTime);
					String tradeModeStr = childValue.optString("tradeMode");
					if (!TextUtils.isEmpty(tradeModeStr)) {
						tradeModeLabel.setVisibility(View.VISIBLE);
						tradeMode.setVisibility(View.VISIBLE);
						tradeMode.setText(tradeModeStr);
					}
					String orderNoStr = childValue.optString("orderNo");
					if (!TextUtils.isEmpty(orderNoStr)) {
						orderNoLabel.setVisibility(View.VISIBLE);
						orderNoText.setVisibility(View.VISIBLE);
						orderNoText.setText(orderNoStr);
					}
					// optString gives an empty string when the key is absent, which skips the
					// follow-up status query.
					payFlowNo = childValue.optString("payflowno");

					// The details loading indicator is closed first, then opened again for the
					// activity-status query, which isPayCashSuccess or isPayCashFail closes.
					dismissLoading();
					if (!TextUtils.isEmpty(payFlowNo)) {
						showLoading();
						TransactionDetailsPresenter presenter = mPresenter;
						presenter.model.queryPayFlowStatus(payFlowNo,
								new PayCashCallback(presenter));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	}

	@Override
	public void orderDetailsFail(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				ToastUtil.show(mContext, s);
			}
		});
	}

	@Override
	public void isPayCashSuccess(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				try {
					JSONObject jsonObject = new JSONObject(s);
					JSONObject childValue = jsonObject.getJSONObject("ResData");
					String orderStatus = childValue.getString("hasActivity");
					hasActivity = "1".equals(orderStatus);
					if (hasActivity) {
						activityIcon.setVisibility(View.VISIBLE);
					} else {
						activityIcon.setVisibility(View.GONE);
					}
				} catch (JSONException e) {
					activityIcon.setVisibility(View.GONE);
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void isPayCashFail(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				ToastUtil.show(mContext, s);
			}
		});
	}

	@Override
	public void shakeSuccess(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
				ShakeFeedback.getInstance().vibrate(1000L);
				try {
					JSONObject jsonObject = new JSONObject(s);
					JSONObject childValue = jsonObject.getJSONObject("ResData");
					String backAmount = childValue.optString("backAmount");
					BonusActivity.jumpBonusActivity(
							TransactionDetailsActivity.this,
							TextUtils.isEmpty(backAmount) ? "0.00"
									: backAmount);
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void shakeFail(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismissLoading();
			}
		});
	}
}
