/*
 * Shows the receipt for a completed UnionPay payment from the JSON passed in "data", then lets the
 * user try for a bonus. initDate fills in the amounts, time, difference line and barcode, then
 * asks the presenter for the pay flow status. isPayCashSuccess records in hasActivity whether a
 * bonus activity applies. A shake or the refresh button then calls queryPayResult, which requests
 * the bonus at most once, and shakeSuccess moves on to the bonus screen. Close, back-to-home and
 * the back key all return to the main screen.
 */
package my.gov.norlenix.paybills.unionay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.authcode.UnionTransactionPresenter;
import com.valdenix.hcesdk.authcode.PayCashCallback;
import com.valdenix.hcesdk.authcode.PayResultCallback;
import com.valdenix.hcesdk.authcode.ShakeCallback;
import com.valdenix.hcesdk.util.ShakeDetector;
import com.valdenix.hcesdk.util.ShakeFeedback;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.gov.cn.rrtx.http.QRCodeUtil;
import my.gov.norlenix.paybills.activity.BonusActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionTransactionActivity extends BaseSuperActivity<PayResultCallback, UnionTransactionPresenter>
    implements View.OnClickListener, PayResultCallback {
  public TextView amountView;
  public TextView timeView;
  public TextView merchantNameView;
  public TextView calculatedAmountView;
  public TextView consumeAmountView;
  public TextView differenceView;
  public TextView backToHomeView;
  public ImageView refreshButton;
  public ImageView closeButton;
  public TextView tranFlowNoView;
  public ImageView barcodeView;

  /**
   * paymentNo is read from the receipt and used as the key for both the pay flow status query and
   * the bonus query.
   */
  public String data, paymentNo;
  /**
   * hasActivity is set by isPayCashSuccess; queried limits the bonus query to one request per
   * screen.
   */
  public boolean hasActivity, queried = false;
  public ShakeDetector shakeDetector;

  public static void jumpUnionTransactionActivity(Context context, String res) {
    Intent intent = new Intent(context, UnionTransactionActivity.class);
    intent.putExtra("data", res);
    context.startActivity(intent);
  }

  @Override
  public void doGetExtra() {
    super.doGetExtra();
    data = getIntent().getStringExtra("data");
  }

  @Override
  public int createContentView() {
    return R.layout.activity_union_transaction;
  }

  @Override
  public UnionTransactionPresenter createPresenter() {
    return new UnionTransactionPresenter(mContext);
  }

  @Override
  public void initView() {
    amountView = findViewById(R.id.amount);
    timeView = findViewById(R.id.time);
    merchantNameView = findViewById(R.id.merchantName);
    calculatedAmountView = findViewById(R.id.calculated_amount);
    consumeAmountView = findViewById(R.id.consume_amount);
    differenceView = findViewById(R.id.difference);
    backToHomeView = findViewById(R.id.back_to_home);
    refreshButton = findViewById(R.id.refresh);
    closeButton = findViewById(R.id.close);
    tranFlowNoView = findViewById(R.id.tran_flow_no);
    barcodeView = findViewById(R.id.qr_code);
    // Created here, registered only in onResume and unregistered in onPause; initListener sets its
    // listener.
    shakeDetector = new ShakeDetector(this);
  }

  @Override
  public void initDate() {
    super.initDate();
    if (!TextUtils.isEmpty(data)) {
      try {
        JSONObject object = new JSONObject(data);
        String merchantName = object.optString("merchantName");
        merchantNameView.setText(merchantName);
        String orderCurrency = object.optString("orderCurrency");
        // MYR is shown as "RM"; other currency codes are shown unchanged.
        if (TextUtils.equals(orderCurrency, "MYR")) {
          orderCurrency = "RM";
        }
        String orderAmount = object.optString("amount");
        if (!TextUtils.isEmpty(orderAmount)) {
          //如果是日元,则不展示小数点,否则小数点不足两位补0,大于2位 进位去掉
          if (("VND".equals(orderCurrency)) || ("JPY".equals(orderCurrency))
              || ("KRW".equals(orderCurrency))) {
            // For these currencies the fraction is dropped, so "2500.40" shows as "2500"; an empty
            // amount is left empty.
            String[] split = orderAmount.split("\\.");
            orderAmount = split[0];
          } else {
            orderAmount = BigDecimalUtils.getStandardAmount(orderAmount, 2, 4);
          }
        }
        amountView.setText(orderCurrency + orderAmount);
        String succTime = object.optString("succTime");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        // succTime is read as yyyyMMddHHmmss and printed again with English month names; parse
        // throws for an empty or malformed value, which skips the remaining fields and the status
        // query.
        Date yyyyMMddHHmmss2 = sdf.parse(succTime);
        sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
        String yyyyMMddHHmmss = sdf.format(yyyyMMddHHmmss2);
        timeView.setText(yyyyMMddHHmmss);
        String calculatedAmount = object.optString("calculatedAmount");
        if (!TextUtils.isEmpty(calculatedAmount)) {
          calculatedAmount = BigDecimalUtils.getStandardAmount(calculatedAmount, 2, 4);
          // The sign is removed, so a negative amount is shown and subtracted as positive.
          calculatedAmount = calculatedAmount.replace("-", "");
        } else {
          calculatedAmount = "0.00";
        }
        String currency = "RM";
        String allurrency = object.optString("calculatedCurrency");
        // The prefix is "RM" only when calculatedCurrency is exactly "MYR"; an empty value gives
        // an empty prefix.
        if (!TextUtils.equals(allurrency, "MYR")) {
          currency = allurrency;
        }
        calculatedAmountView.setText(currency + calculatedAmount);
        String consumeAmount = object.optString("consumeAmount");
        if (!TextUtils.isEmpty(consumeAmount)) {
          consumeAmount = BigDecimalUtils.getStandardAmount(consumeAmount, 2, 4);
          consumeAmount = consumeAmount.replace("-", "");
        } else {
          consumeAmount = "0.00";
        }
        consumeAmountView.setText(currency + consumeAmount);
        BigDecimal amount1 = new BigDecimal(calculatedAmount);
        BigDecimal amount2;
        if (TextUtils.isEmpty(consumeAmount)) {
          amount2 = new BigDecimal("0");
        } else {
          amount2 = new BigDecimal(consumeAmount);
        }
        // The difference is calculated minus consumed, rounded half-up to two places; e.g. "12.30"
        // and "5.10" give "RM7.20".
        BigDecimal difference = amount1.subtract(amount2);
        difference = difference.setScale(2, BigDecimal.ROUND_HALF_UP);
        String differ = difference.toString();
        differenceView.setText(currency + differ);
        paymentNo = object.optString("paymentNo");
        //小票号
        String tranFlowNo = object.optString("tranFlowNo");
        // The receipt number and its barcode are shown only when tranFlowNo is present; otherwise
        // they stay as the layout has them.
        if (!TextUtils.isEmpty(tranFlowNo)) {
          //展示流水号
          if (TextUtils.isEmpty(tranFlowNo)) {
            tranFlowNo = "N/A";
          }
          tranFlowNoView.setText(tranFlowNo);
          tranFlowNoView.setVisibility(View.VISIBLE);
          //生成条形码
          int fitWidth = (int) getResources().getDimension(R.dimen.dp_110);
          int fitHeight = (int) getResources().getDimension(R.dimen.dp_60);
          // Draws tranFlowNo as a barcode bitmap sized from the dp_110 and dp_60 dimensions.
          Bitmap qrCodeBitmap = QRCodeUtil.getBarcode(tranFlowNo, fitWidth, fitHeight);
          barcodeView.setImageBitmap(qrCodeBitmap);
          barcodeView.setVisibility(View.VISIBLE);
        }
        showLoading();
        // The loading indicator stays until isPayCashSuccess or isPayCashFail dismisses it.
        mPresenter.ekycClient.queryPayFlowStatus(paymentNo, new PayCashCallback(mPresenter));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    refreshButton.setOnClickListener(this);
    backToHomeView.setOnClickListener(this);

    // Each shake calls queryPayResult, which ignores it unless a bonus activity exists and no
    // query has been sent yet.
    shakeDetector.listener = new ShakeDetector.OnShakeListener() {
      @Override
      public void onShake() {
        queryPayResult();
      }
    };
    closeButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.close:
      case R.id.back_to_home:
        returnToMain();
        break;
      case R.id.refresh:
        queryPayResult();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    returnToMain();
  }

  /**
   * Sends a local broadcast carrying action "mainRefresh", then brings MainActivity forward with
   * CLEAR_TOP and closes this screen.
   */
  public final void returnToMain() {
    Intent broadcastIntent = new Intent("my.gov.norlenix.paybills.location");
    // 添加Extra数据，用于指示广播接收器触发的动作
    broadcastIntent.putExtra("action", "mainRefresh");
    // 发送广播
    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcastIntent);
    Intent intent = new Intent(mContext, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  public final void queryPayResult() {
    // queried is set before the request and never reset, so a failed bonus query cannot be retried
    // from this screen.
    if (hasActivity && !queried) {
      ShakeFeedback.getInstance().playSound(R.raw.shake);
      queried = true;
      mPresenter.ekycClient.queryShakeBonus(paymentNo, new ShakeCallback(mPresenter));
    }
  }

  @Override
  public void isPayCashSuccess(final String res) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        try {
          JSONObject object = new JSONObject(res);
          JSONObject resData = object.getJSONObject("ResData");
          // getString throws when hasActivity is absent; the catch then hides the refresh button
          // and hasActivity stays false, so shakes are ignored.
          String flag = resData.getString("hasActivity");

          if ("1".equals(flag)) {
            hasActivity = true;
            refreshButton.setVisibility(View.VISIBLE);
          } else {
            hasActivity = false;
            refreshButton.setVisibility(View.GONE);
          }
        } catch (JSONException e) {
          refreshButton.setVisibility(View.GONE);
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void isPayCashFail(final String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        ToastUtil.show(mContext, msg);
      }
    });
  }

  @Override
  public void shakeSuccess(final String res) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        // Vibrates for 1000 ms before opening the bonus screen; a missing backAmount is passed on
        // as "0.00".
        ShakeFeedback.getInstance().vibrate(1000L);
        try {
          JSONObject object = new JSONObject(res);
          JSONObject resData = object.getJSONObject("ResData");
          String bonusAmount = resData.optString("backAmount");
          if (TextUtils.isEmpty(bonusAmount)) {
            bonusAmount = "0.00";
          }
          BonusActivity.jumpBonusActivity(UnionTransactionActivity.this, bonusAmount);
          finish();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Only clears the loading indicator; queried stays true, so later shakes or refresh taps send
   * nothing.
   */
  @Override
  public void shakeFail(String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The detector listens only while the screen is in the foreground; onPause unregisters it from
    // its sensor manager.
    if (shakeDetector != null) {
      shakeDetector.start();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (shakeDetector != null) {
      shakeDetector.sensorManager.unregisterListener(shakeDetector);
    }
  }
}
