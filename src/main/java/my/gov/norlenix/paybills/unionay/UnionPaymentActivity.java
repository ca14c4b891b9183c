/*
 * Shows a UnionPay payment screen for an order passed as JSON, sends the order amount to the
 * presenter, and shows the total that comes back in chargeSuccess. initDate parses the order into
 * fields that success() later hands to processOrder along with the entered PIN. Paying uses the
 * fingerprint dialog when that is available and the PIN dialog otherwise. Presenter callbacks post
 * their work with runOnUiThread. A successful payment opens the transaction screen at once, unless
 * the home key was pressed first, in which case onRestart opens it when the user comes back.
 */
package my.gov.norlenix.paybills.unionay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.authcode.PaymentPresenter;
import com.valdenix.hcesdk.authcode.UnionPayView;
import com.valdenix.hcesdk.authcode.UnionPaymentController;
import com.valdenix.hcesdk.card.PasswordDialogFragment;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.dialogs.FingerprintDialog;
import com.valdenix.hcesdk.fingerprint.FingerprintSupport;
import com.valdenix.hcesdk.util.FingerprintPrefs;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.HomeUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPaymentActivity extends BaseSuperActivity<UnionPayView, PaymentPresenter>
    implements View.OnClickListener, PasswordDialogFragment.PasswordCallback, UnionPayView,
    HomeUtils.HomeKeyCallBack {
  public static final String BESWEPT = "BeSwept";
  public static final String MAINSWEEP = "MainSweep";

  public String TAG = "UnionPaymentActivity";
  public String orderInfo;
  public PasswordDialogFragment confirmDialog;
  public TextView amountView;
  public TextView payButton;
  public TextView merchantNameView;
  public TextView totalAmountView;
  public ImageView backButton;

  /**
   * Order details parsed from orderInfo in initDate and reused by success() when the order is
   * submitted.
   */
  public String qrCode, barCode, originalAmount, originalCurrency, type, txnId, origTrxMsgId;
  public FingerprintDialog unionPayDialog;
  /**
   * paymentSucceeded and homeKeyPressed link unionPaySuccess with onRestart, so the result screen
   * opens either at once or after the user returns from the home screen.
   */
  public boolean paymentSucceeded, homeKeyPressed;
  /**
   * Raw success response kept so that onRestart can forward it to the transaction screen.
   */
  public String transactionData;

  public HomeUtils homeUtils;

  /**
   * Starts this screen with the order JSON under "orderInfo" and the flow type under "type";
   * doGetExtra reads both back.
   */
  public static void jumpUnionPaymentActivity(Context context, String type, String orderInfo) {
    Intent intent = IntentUtils.createIntent(context, UnionPaymentActivity.class, "orderInfo", orderInfo);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  public void doGetExtra() {
    super.doGetExtra();
    orderInfo = getIntent().getStringExtra("orderInfo");
    type = getIntent().getStringExtra("type");
  }

  @Override
  public int createContentView() {
    return R.layout.activity_union_payment;
  }

  @Override
  public PaymentPresenter createPresenter() {
    return new PaymentPresenter(mContext);
  }

  @Override
  public void initView() {
    ConstraintLayout root_panel = findViewById(R.id.root_panel);
    root_panel.setBackgroundResource(R.color.color_f5931e);
    backButton = findViewById(R.id.back);
    backButton.setImageResource(R.drawable.ic_arrow_wht);
    TextView title = findViewById(R.id.title);
    title.setText(R.string.unionPayPayment);
    title.setTextColor(getResources().getColor(R.color.white));
    amountView = findViewById(R.id.amount);
    payButton = findViewById(R.id.pay);
    merchantNameView = findViewById(R.id.merchantName);
    totalAmountView = findViewById(R.id.total_amount);
  }

  @Override
  public void initDate() {
    super.initDate();
    // With no order JSON nothing is parsed, no amount request is sent and homeUtils stays null.
    if (!TextUtils.isEmpty(orderInfo)) {
      try {
        JSONObject object = new JSONObject(orderInfo);
        String merchantName = object.optString("merchantName");
        merchantNameView.setText(merchantName);
        qrCode = object.optString("qrCode");
        barCode = object.optString("barCode");
        String originalCurrencyID = object.optString("originalCurrencyNum");
        originalCurrency = object.optString("originalCurrency");
        originalAmount = object.optString("originalAmount");
        //这些币种不展示小数位
        if (("VND".equals(originalCurrency)) || ("JPY".equals(originalCurrency))
            || ("KRW".equals(originalCurrency))) {
          if (TextUtils.isEmpty(originalAmount)) {
            originalAmount = "0";
          }
          // These currencies keep only the integer part, so "1500.75" becomes "1500" and an empty
          // amount becomes "0".
          String[] split = originalAmount.split("\\.");
          originalAmount = split[0];
        } else {
          // Other currencies default to "0.00" and go through getStandardAmount; the formatted
          // value, not the raw one, is what both submitPayment and processOrder receive.
          if (TextUtils.isEmpty(originalAmount)) {
            originalAmount = "0.00";
          }
          originalAmount = BigDecimalUtils.getStandardAmount(originalAmount, 2, 4);
        }
        // The currency code is prefixed with no space, e.g. "JPY" and "1500" show as "JPY1500".
        String orderAmount = originalCurrency + originalAmount;
        amountView.setText(orderAmount);
        txnId = object.optString("txnID");
        origTrxMsgId = object.optString("origTrxMsgID");
        showLoading();
        // A JSONException anywhere above skips the remaining fields and this request, and the
        // exception is only logged.
        mPresenter.submitPayment(originalCurrencyID, originalAmount);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      homeUtils = new HomeUtils(mContext, this);
    }
  }

  @Override
  public void initListener() {
    super.initListener();
    payButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
  }

  /**
   * The PIN dialog is built once and reused on later taps; setCancelable(false) stops back or
   * outside touches from closing it, and its results come back to this activity as the callback.
   */
  public final void showConfirmDialog() {
    if (confirmDialog == null) {
      confirmDialog = PasswordDialogFragment.withTitle(getString(R.string.inputPaymentPin));
      confirmDialog.setCancelable(false);
      confirmDialog.callback = this;
    }
    confirmDialog.show(getSupportFragmentManager(), "confirm");
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.pay:
        //判断是否支持并且已经开启指纹
        boolean isSupport = FingerprintSupport.getInstance(mContext).isSupported();
        boolean isOpen = FingerprintPrefs.isFingerprintEnabled(mContext);
        // Fingerprint is offered only when the device supports it and the user has turned it on.
        if (isSupport && isOpen) {//如果已经开启指纹
          unionPayDialog = new UnionPaymentController(this, mContext);
          unionPayDialog.show();
        } else {
          showConfirmDialog();
        }
        break;
      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  public void fail() {
    if (confirmDialog != null) {
      confirmDialog.dismiss();
    }
  }

  @Override
  public void forgotCallBack() {
    ForgotCodeActivity.jumpForgotCodeActivity(
        mContext, "unionPayment");
  }

  /**
   * Receives the entered PIN; without a QR code the order is not sent and a barcode error toast is
   * shown instead.
   */
  @Override
  public void success(String password) {
    if (TextUtils.isEmpty(qrCode)) {
      NewToastUtils.show(mContext, R.string.barcodeInvalid);
      return;
    }
    showLoading();
    mPresenter.processOrder(originalAmount, "", password, qrCode, barCode, type, txnId,
        origTrxMsgId);
  }

  @Override
  public void chargeSuccess(final String res) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        payButton.setEnabled(true);
        try {
          JSONObject object = new JSONObject(res);
          JSONObject resData = object.optJSONObject("ResData");
          String currency = resData.optString("calculatedCurrency");
          String calculatedAmount = resData.optString("allAmount");
          // A missing currency falls back to "RM" and a missing total to "0.00", so the label
          // shows e.g. "RM0.00" instead of an empty value.
          if (TextUtils.isEmpty(currency)) {
            currency = "RM";
          }
          if (TextUtils.isEmpty(calculatedAmount)) {
            calculatedAmount = "0.00";
          } else {
            calculatedAmount = BigDecimalUtils.getStandardAmount(calculatedAmount, 2, 4);
          }
          String totalAmount = currency + calculatedAmount;
          totalAmountView.setText(totalAmount);

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void unionPaySuccess(final String res) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        transactionData = res;
        paymentSucceeded = true;
        // If the home key was pressed, the response is only stored, and onRestart opens the
        // transaction screen when the user returns.
        if (!homeKeyPressed) {
          UnionTransactionActivity.jumpUnionTransactionActivity(mContext, res);
          finish();
        }
      }
    });
  }

  @Override
  public void unionPayFail(final String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        payButton.setEnabled(true);
        // Clears the PIN entry so the user can try again in the same dialog.
        if (confirmDialog != null) {
          confirmDialog.cancelPasswordInput();
        }
        NewToastUtils.show(mContext, msg);
      }
    });
  }

  @Override
  public void sweptUnionPayFail(final String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        NewToastUtils.show(mContext, msg);
        // Only a wrong-PIN message keeps the screen open for another try; any other message closes
        // the payment screen after the toast.
        if (msg.contains("Payment PIN is incorrect")) {
          dismissLoading();
          payButton.setEnabled(true);
          if (confirmDialog != null) {
            confirmDialog.cancelPasswordInput();
          }
        } else {
          finish();
        }
      }
    });
  }

  /**
   * Called through HomeUtils when the home key is pressed; the flag holds back navigation in
   * unionPaySuccess.
   */
  @Override
  public void onHomeKeyBack() {
    homeKeyPressed = true;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the fingerprint dialog, if one was shown, each time the screen leaves the foreground.
    if (unionPayDialog != null) {
      unionPayDialog.onStop();
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // Opens the transaction screen that unionPaySuccess held back; both flags are reset either
    // way, so a later restart does not repeat it.
    if (homeKeyPressed) {
      if (paymentSucceeded) {
        UnionTransactionActivity.jumpUnionTransactionActivity(mContext, transactionData);
        finish();
      }
    }
    homeKeyPressed = false;
    paymentSucceeded = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // homeUtils exists only when initDate had order JSON, hence the null check.
    if (homeUtils != null) {
      homeUtils.onDestroy();
    }
  }
}
