/*
 * Shows a payment QR code on a two-page pager that does not swipe: page 0 is Sarawak Pay and page
 * 1 is Union Pay, and a radio group switches between them. The field currentPayType and the two
 * active flags are shared state. They decide which fragment the one-second countdown polls every 3
 * seconds, and what onResume and a tap on the expiry overlay restart. Choosing Union Pay goes
 * through the presenter with queryQrCode. Its answer comes back through the view callbacks, which
 * either show the Union Pay code or return to Sarawak Pay and open card-status or settings
 * screens. An order reported by the Sarawak Pay fragment stops all polling and opens the coupon
 * screen. initDate uses views that initView looks up, so initView must run first.
 */
package my.gov.norlenix.paybills.pay.qrpaymen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.valdenix.hcesdk.base.TabPagerAdapter;
import com.valdenix.hcesdk.card.ActionDialog;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.valdenix.hcesdk.payment.QrPaymentPresenter;
import com.valdenix.hcesdk.payment.QrPaymentView;
import com.valdenix.hcesdk.payment.UpdateCardFlagCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.DialogCustom;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.NfcUtil;
import my.gov.norlenix.paybills.widget.NoScrollViewPager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the order listener of the Sarawak Pay fragment. All click
 * and radio events come back to the same instance.
 */
public class QrPaymentActivity extends BaseSuperActivity<QrPaymentView, QrPaymentPresenter> implements RadioGroup.OnCheckedChangeListener, QrCodeDisplayFragment.OrderInfoListener, View.OnClickListener, QrPaymentView {

    /**
     * The first two constants serve both as the fragment "type" argument and as values of
     * currentPayType. SETPAY is a short-lived mode that marks the next qrCodeSuccess as an
     * NFC-settings request.
     */
    public static final String SARAWAKPAY = "sarawak pay";
    public static final String UNIONPAY = "union pay";
    public static final String SETPAY = "set pay";

    /**
     * Counts down by one each second from 60. It goes negative after expiry, because the runnable
     * keeps running.
     */
    public int countdownSeconds = 60;

    /**
     * Only the countdown runnable reads these flags, to pick which fragment's startPayment to
     * call. Each handler that changes the mode writes both of them.
     */
    public volatile boolean sarawakPayActive = true;
    public volatile boolean unionPayActive = false;

    public List<Fragment> fragments;

    /**
     * Holds one of the three constants above. onResume, the expiry overlay and qrPaymentFail read
     * it to decide what to restart.
     */
    public String currentPayType = SARAWAKPAY;

    public RadioGroup paymentTypeGroup;
    public NoScrollViewPager viewPager;
    public TextView timerText;
    public ConstraintLayout expiredLayout;
    public ImageView closeButton;
    public ImageView nfcButton;
    public TextView hintText;
    public ImageView qrImageView;
    public ConstraintLayout infoPanel;
    public TextView setPayText;
    public TextView infoCloseText;

    /**
     * Bound to the main looper, so countdownRunnable can update views directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public QrCodeDisplayFragment sarawakPayFragment;
    public QrCodeDisplayFragment unionPayFragment;

    /**
     * Built lazily in cardStatusError and dismissed in onPause if it is showing.
     */
    public ActionDialog cardDialog;
    /**
     * Passed on unchanged to CouponActivity when an order arrives. It may be null if the extra is
     * absent.
     */
    public String couponData;
    public DoubleButtonDialog cardFlagDialog;

    public static void jumpQRPaymentActivity(Context context) {
        context.startActivity(new Intent(context, QrPaymentActivity.class));
    }

    /**
     * Each run first decrements, then reschedules itself 1000 ms later whatever the count is. The
     * chain stops only through removeCallbacks in onPause or refreshTime. After refreshTime the
     * first run shows 00:59 and the last in-range run shows 00:00 about 59 s later. The next run,
     * at -1, shows the overlay.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                String text = "00:" + String.format(Locale.ENGLISH,"%02d", countdownSeconds);
                timerText.setText(text);
                // Polls on 57, 54, …, 3 and 0, which is 20 polls per 60-second code. Only the
                // fragment whose flag is set is polled.
                if (countdownSeconds % 3 == 0) {
                    if (sarawakPayActive) {
                        sarawakPayFragment.startPayment();
                    }
                    if (unionPayActive) {
                        unionPayFragment.startPayment();
                    }
                }
            } else {
                // The overlay only becomes visible here. Ticks keep coming and keep logging, and a
                // tap on the overlay restarts the code.
                CrashlyticsUtils.log("[Make Payment] QR code expired");
                expiredLayout.setVisibility(View.VISIBLE);
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // When the coupon JSON is present, it is logged for crash reports.
        couponData = getIntent().getStringExtra("couponDataJson");
        if (!TextUtils.isEmpty(couponData)) {
            CrashlyticsUtils.log("[Make Payment] Coupon: " + couponData);
        }
    }

    @Override
    public void initDate() {
        try {
            // This is only a session check. If no customer number is available (getCustomerNo
            // gives ""), the activity finishes, but setup below still runs because finish() does
            // not return early; the pay code is never shown, as the screen does not start.
            if (TextUtils.isEmpty(SessionDataPlugin.getCustomerNo())) {
                finish();
            }
        } catch (NullPointerException ignored) {
            finish();
        }
        super.initDate();
        fragments = new ArrayList<>();
        Bundle sarawakPayArgs = new Bundle();
        sarawakPayArgs.putString("type", SARAWAKPAY);
        sarawakPayFragment = new QrCodeDisplayFragment();
        sarawakPayFragment.setArguments(sarawakPayArgs);
        // Only the Sarawak Pay fragment is given this activity as its order callback. The Union
        // Pay fragment gets none here.
        sarawakPayFragment.setOrderInfoCallback(this);
        fragments.add(sarawakPayFragment);

        Bundle unionPayArgs = new Bundle();
        unionPayArgs.putString("type", UNIONPAY);
        unionPayFragment = new QrCodeDisplayFragment();
        unionPayFragment.setArguments(unionPayArgs);
        // The list order fixes the page indices: 0 for Sarawak Pay and 1 for Union Pay.
        // qrCodeSuccess relies on index 1 when it restores the mode after SETPAY.
        fragments.add(unionPayFragment);

        // The left toggle image matches the default mode, SARAWAKPAY.
        qrImageView.setBackgroundResource(R.drawable.ic_toogle_left);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, null));
        // Swiping is disabled, so the page changes only through setCurrentItem in onCheckedChanged
        // and qrCodeSuccess.
        viewPager.setNoScroll(true);
    }

    @Override
    public void initListener() {
        super.initListener();

        // All of these views share onClick, which dispatches on the view id.
        paymentTypeGroup.setOnCheckedChangeListener(this);
        expiredLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        nfcButton.setOnClickListener(this);
        infoPanel.setOnClickListener(this);
        setPayText.setOnClickListener(this);
        infoCloseText.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps the QR screen out of screenshots, screen recordings and the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        viewPager = findViewById(R.id.view_pager);
        timerText = findViewById(R.id.timer_text);
        expiredLayout = findViewById(R.id.expired_layout);
        paymentTypeGroup = findViewById(R.id.payment_type_group);
        closeButton = findViewById(R.id.close_btn);
        nfcButton = findViewById(R.id.nfc_button);
        hintText = findViewById(R.id.text_hint);
        qrImageView = findViewById(R.id.qr_btn);
        infoPanel = findViewById(R.id.info_panel);
        setPayText = findViewById(R.id.text_setpay);
        infoCloseText = findViewById(R.id.info_close);

        // Without NFC support the button that opens the NFC info panel is hidden.
        if (!NfcUtil.getInstance().isNfcAvailable()) {
            nfcButton.setVisibility(View.GONE);
        }
    }

    public void loopOrderSuccess(String orderInf) {
    }

    @Override
    public void loopOrderInfoSuccess(String orderInf) {
        // Runs on the UI thread because it touches the fragments and starts an activity.
        runOnUiThread(() -> {
            currentPayType = SARAWAKPAY;

            // Clears both flags and stops both queries first, so no poll fires while the coupon
            // screen opens.
            sarawakPayActive = unionPayActive = false;

            sarawakPayFragment.stopCurrentQuery();
            unionPayFragment.stopCurrentQuery();

            CrashlyticsUtils.log("[Make Payment] Redirecting to cashier page, orderInf=" + orderInf);

            try {
                JSONObject object = new JSONObject(orderInf);
                // Adds paySource = 2 to the order JSON before forwarding it. If the JSON does not
                // parse, nothing opens and polling stays stopped.
                object.put("paySource", 2);
                CouponActivity.jumpCoupon(mContext, object.toString(), couponData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Stops Sarawak Pay polling and asks the presenter for a Union Pay code. unionPayActive is set
     * only later, in qrCodeSuccess, so until then the countdown polls nothing.
     */
    public final void fetchUnionPayQr() {
        CrashlyticsUtils.log("[Make Payment] Retrieving Union Pay QR code");

        sarawakPayActive = false;
        sarawakPayFragment.stopCurrentQuery();
        showLoading();
        mPresenter.queryQrCode();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any switch hides the expiry overlay, because each branch either restarts the countdown
        // or fetches a new code.
        expiredLayout.setVisibility(View.GONE);
        if (checkedId == R.id.s_pay_btn) {
            CrashlyticsUtils.log("[Make Payment] Sarawak Pay selected");
            currentPayType = SARAWAKPAY;
            qrImageView.setBackgroundResource(R.drawable.ic_toogle_left);
            viewPager.setCurrentItem(0);
            hintText.setText(getString(R.string.qrpayment_scan_hint));
            // Restarts the 60-second countdown before Sarawak Pay polling is switched back on.
            refreshTime();

            sarawakPayActive = true;
            unionPayActive = false;

            sarawakPayFragment.showPaymentQr(currentPayType);
        } else if (checkedId == R.id.union_pay_btn) {
            CrashlyticsUtils.log("[Make Payment] Union Pay selected");
            try {
                String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                // An empty customerInfo skips the account-level check and goes straight to the
                // Union Pay fetch.
                if (!TextUtils.isEmpty(customerInfo)) {
                    JSONObject jsonObject = new JSONObject(customerInfo);
                    // An acclevel of "0" blocks Union Pay. A tip is shown and the radio group is
                    // put back on Sarawak Pay. The timer and the flags are left as they were.
                    if (TextUtils.equals("0", jsonObject.optString("acclevel"))) {
                        NewToastUtils.show(mContext, getResources().getString(R.string.txt_Payment_tipsone));
                        currentPayType = SARAWAKPAY;
                        // The listener is detached around check() so that the programmatic change
                        // does not re-enter onCheckedChanged and reset the countdown. The same
                        // pattern is used wherever the code reverts to Sarawak Pay.
                        paymentTypeGroup.setOnCheckedChangeListener(null);
                        paymentTypeGroup.check(R.id.s_pay_btn);
                        paymentTypeGroup.setOnCheckedChangeListener(this);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
                // A customerInfo that does not parse is recorded, and the switch is dropped
                // without fetching a code.
                return;
            }
            currentPayType = UNIONPAY;
            fetchUnionPayQr();
        }
    }

    @Override
    public QrPaymentPresenter createPresenter() {
        return new QrPaymentPresenter(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_qr_payment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            finish();
        } else if (id == R.id.nfc_button) {
            // Does nothing when customerInfo is empty. Otherwise, an acclevel other than "0" opens
            // the NFC info panel, and "0" shows the same tip as the Union Pay check.
            String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
            if (!TextUtils.isEmpty(customerInfo)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(customerInfo);
                } catch (JSONException e) {
                    // A customerInfo that does not parse is rethrown unchecked from the click
                    // handler.
                    throw new RuntimeException(e);
                }

                if (!TextUtils.equals("0", jsonObject.optString("acclevel"))) {
                    infoPanel.setVisibility(View.VISIBLE);
                } else {
                    NewToastUtils.show(mContext, getResources().getString(R.string.txt_Payment_tipsone));
                    currentPayType = SARAWAKPAY;
                    paymentTypeGroup.setOnCheckedChangeListener(null);
                    paymentTypeGroup.check(R.id.s_pay_btn);
                    paymentTypeGroup.setOnCheckedChangeListener(this);
                }
            }
        } else if (id == R.id.expired_layout) {
            // Tapping the expired overlay restarts the countdown. Sarawak Pay redisplays its code;
            // Union Pay fetches a new one from the presenter.
            expiredLayout.setVisibility(View.GONE);
            refreshTime();
            if (TextUtils.equals(SARAWAKPAY, currentPayType)) {
                sarawakPayFragment.showPaymentQr(currentPayType);
            } else if (TextUtils.equals(UNIONPAY, currentPayType)) {
                fetchUnionPayQr();
            }
        } else if (id == R.id.text_setpay) {
            // SETPAY reuses queryQrCode. qrCodeSuccess then opens the NFC settings screen instead
            // of showing a Union Pay code.
            currentPayType = SETPAY;
            infoPanel.setVisibility(View.GONE);

            showLoading();
            mPresenter.queryQrCode();
        } else if (id == R.id.info_panel || id == R.id.info_close) {
            // Both the panel background and its close text hide the panel.
            infoPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        CrashlyticsUtils.log("[Make Payment] S Pay Global is onPause");

        // Pausing clears both flags, stops each fragment's query and removes the countdown, so
        // nothing polls in the background. onResume switches them back on.
        if (TextUtils.equals(currentPayType, SARAWAKPAY)) {
            sarawakPayActive = unionPayActive = false;
        } else {
            sarawakPayActive = unionPayActive = false;
        }

        sarawakPayFragment.stopCurrentQuery();
        unionPayFragment.stopCurrentQuery();

        handler.removeCallbacks(countdownRunnable);
        Dialog dialog = cardDialog;
        // A showing card dialog is dismissed. A later cardStatusError shows it again with new
        // actions.
        if (dialog != null && dialog.isShowing()) {
            cardDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        CrashlyticsUtils.log("[Make Payment] S Pay Global is onResume");

        // While the overlay is visible nothing restarts; the countdown stays removed until the
        // overlay is tapped. Sarawak Pay gets a fresh countdown and its flag back. Union Pay asks
        // the presenter for a new code, because the old one may have gone stale.
        if (expiredLayout.getVisibility() != View.VISIBLE) {
            refreshTime();
            if (TextUtils.equals(currentPayType, SARAWAKPAY)) {
                sarawakPayActive = true;
                unionPayActive = false;
            } else if (TextUtils.equals(currentPayType, UNIONPAY)) {
                fetchUnionPayQr();
            }
        }
    }

    @Override
    public void qrPaymentFail(String response) {
        // The failure text is recorded as an exception before the UI is reset on the main thread.
        CrashlyticsUtils.recordException(new Exception(response));
        runOnUiThread(() -> {
            dismissLoading();

            // The radio group always returns to Sarawak Pay. The mode and the flags are reset only
            // when the failed request was a Union Pay fetch; in SETPAY mode only the loading state
            // and the radio group change.
            paymentTypeGroup.setOnCheckedChangeListener(null);
            paymentTypeGroup.check(R.id.s_pay_btn);
            paymentTypeGroup.setOnCheckedChangeListener(this);
            if (TextUtils.equals(UNIONPAY, currentPayType)) {
                currentPayType = SARAWAKPAY;
                sarawakPayActive = true;
                unionPayActive = false;
            }

            NewToastUtils.show(mContext, response);
        });
    }


    /**
     * Unlike qrPaymentFail, this only clears loading and shows the message. The mode, the flags
     * and the timer are unchanged.
     */
    public void paymentFail(String response) {
        runOnUiThread(() -> {
            dismissLoading();
            NewToastUtils.show(mContext, response);
        });
    }

    @Override
    public void qrCodeSuccess(String data) {
        runOnUiThread(() -> {
            dismissLoading();
            // In SETPAY mode the earlier mode is rebuilt from the pager page: page 1 gives
            // UNIONPAY, any other page SARAWAKPAY. The NFC settings screen then opens. Otherwise
            // the returned data is shown on page 1 with a fresh 60-second countdown, and only
            // Union Pay is polled.
            if (SETPAY.equals(currentPayType)) {
                currentPayType = viewPager.getCurrentItem() == 1 ? UNIONPAY : SARAWAKPAY;
                startActivity(new Intent(QrPaymentActivity.this, NfcPaySettingActivity.class));
            } else {
                viewPager.setCurrentItem(1);
                qrImageView.setBackgroundResource(R.drawable.ic_toogle_right);
                hintText.setText(getString(R.string.qrpayment_scan_unionpay_hint));
                unionPayFragment.showPaymentQr(data);
                refreshTime();

                sarawakPayActive = false;
                unionPayActive = true;
            }
        });
    }

    /**
     * Removing before posting keeps a single runnable chain queued. Two chains would each
     * decrement once a second and halve the code's lifetime. The post is immediate, so the display
     * shows 00:59 straight away.
     */
    public void refreshTime() {
        CrashlyticsUtils.log("[Make Payment] Reset countdown timer");
        handler.removeCallbacks(countdownRunnable);
        countdownSeconds = 60;
        handler.post(countdownRunnable);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setHintText(int text) {
        hintText.setText(getString(text));
    }

    @Override
    public void requestCardInfoSuccess(String openCardFee, String msg) {
        runOnUiThread(() -> {
            dismissLoading();

            unionPayFragment.stopCurrentQuery();
            sarawakPayFragment.stopCurrentQuery();

            currentPayType = SARAWAKPAY;
            sarawakPayActive = unionPayActive = false;

            try {
                CrashlyticsUtils.log("[Make Payment] Redirecting to Union Pay card status page");
                JSONObject jsonObject = new JSONObject(msg);
                String cardStatus = jsonObject.optString("cardStatus");
                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(mContext, cardStatus, msg, openCardFee);
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        });
    }

    @Override
    public void noHasCardInfo(String openCardFee) {
        runOnUiThread(() -> {
            dismissLoading();
            paymentTypeGroup.setOnCheckedChangeListener(null);
            paymentTypeGroup.check(R.id.s_pay_btn);
            paymentTypeGroup.setOnCheckedChangeListener(this);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("openCardFee", openCardFee);

                CrashlyticsUtils.log("[Make Payment] Redirecting to Union Pay Card status page");
                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(mContext, null, jsonObject.toString());
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.log("[Make Payment] annualFee=" + openCardFee);
                CrashlyticsUtils.recordException(e);
            }
        });
    }

    @Override
    public void updateCardFlagSuccess() {
        CrashlyticsUtils.log("[Make Payment] Update card flag success");
        runOnUiThread(() -> {
            dismissLoading();
            mPresenter.requestCardInfo("1");
        });
    }

    @Override
    public void handVisa(String message) {
        runOnUiThread(() -> {
            hintText.setText(getString(R.string.qrpayment_scan_hint));
            paymentTypeGroup.setOnCheckedChangeListener(null);
            paymentTypeGroup.check(R.id.s_pay_btn);
            paymentTypeGroup.setOnCheckedChangeListener(this);
            currentPayType = SARAWAKPAY;

            cardFlagDialog = new DoubleButtonDialog(mContext);
            cardFlagDialog.show();
            cardFlagDialog.setDialogTitle(getResources().getString(R.string.card_modify_flag));
            cardFlagDialog.setLeftText(getResources().getString(R.string.txt_cancel));
            cardFlagDialog.setRightText(getResources().getString(R.string.whether_open));
            cardFlagDialog.setLeftTextColor(getResources().getColor(R.color.color_20));

            cardFlagDialog.leftListener = new DoubleButtonDialog.LeftActionCallback() {
                @Override
                public void leftBack() {
                    dismissLoading();
                    currentPayType = SARAWAKPAY;
                    refreshTime();
                    unionPayActive = false;
                    sarawakPayActive = true;
                }
            };

            cardFlagDialog.rightListener = new DoubleButtonDialog.RightActionCallback() {
                @Override
                public void rightBack() {
                    CrashlyticsUtils.log("[Make Payment] Update card flag to 1");
                    showLoading();
                    QrPaymentPresenter presenter = mPresenter;
                    presenter.cardService.updateCardFlag("1", new UpdateCardFlagCallback(presenter));
                }
            };
        });
    }

    @Override
    public void cardStatusError(String response, String states) {
        runOnUiThread(() -> {
            dismissLoading();

            hintText.setText(getString(R.string.qrpayment_scan_hint));
            paymentTypeGroup.setOnCheckedChangeListener(null);
            paymentTypeGroup.check(R.id.s_pay_btn);
            paymentTypeGroup.setOnCheckedChangeListener(this);
            currentPayType = SARAWAKPAY;

            try {
                JSONObject responseObject = new JSONObject(response);
                JSONObject data = responseObject.optJSONObject("ResData");
                String openCardFee = data != null ? data.optString("openCardFee") : "";
                // The states "0", "4" and "5" get no dialog. "0" shows an in-process toast. "4"
                // and "5" show a bottom dialog with 3500 as its duration argument and request card
                // info with "0". In every one of these cases Union Pay polling stops and Sarawak
                // Pay becomes active.
                if (TextUtils.equals("0", states) || TextUtils.equals("5", states) || TextUtils.equals("4", states)) {
                    if (TextUtils.equals("0", states)) {
                        NewToastUtils.show(mContext, "Your S PAY GLOBAL UnionPay card application is under process.");
                    } else {
                        DialogCustom.customDialog(this, getString(R.string.card_status_return_immediately), Gravity.BOTTOM, 3500);
                        showLoading();
                        mPresenter.requestCardInfo("0");
                    }

                    unionPayFragment.stopCurrentQuery();
                    currentPayType = SARAWAKPAY;
                    unionPayActive = false;
                    sarawakPayActive = true;
                } else {
                    // The dialog is built once and reused on later errors. Its actions are set
                    // again on each call with the current states and openCardFee.
                    if (cardDialog == null) {
                        cardDialog = new ActionDialog(mContext);
                    }
                        // Cancel only stops the Union Pay query. The flags are left as they were.
                        cardDialog.leftListener = () -> {
                            unionPayFragment.stopCurrentQuery();
                        };
                        cardDialog.rightListener = () -> {
                            CrashlyticsUtils.log("[Make Payment] Performing further action, status=" + states);

                            unionPayFragment.stopCurrentQuery();
                            unionPayActive = false;
                            sarawakPayActive = true;

                            // The action button opens the card-status page only for states "1",
                            // "3", "7" and "8". For any other state, such as "2", it just stops
                            // the Union Pay query and switches polling back to Sarawak Pay.
                            if (TextUtils.equals("1", states)) {
                                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(mContext, states, null,openCardFee);
                            } else if (TextUtils.equals("3", states)) {
                                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(mContext, states, null,openCardFee);
                            } else if (TextUtils.equals("7", states)) {
                                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(mContext, states, null,openCardFee);
                            } else if (TextUtils.equals("8", states)) {
                                UnionPayCarStateActivity.jumpUnionPayCarStateActivity(mContext, states, null,openCardFee);
                            }
                        };

                    cardDialog.show();
                    // The title is set only for "2", "7" and "8". Other states keep whatever title
                    // an earlier call gave this reused dialog.
                    if (TextUtils.equals("2", states) || TextUtils.equals("7", states)) {
                        cardDialog.setTitleText(getResources().getString(R.string.txt_card_name_title));
                    } else if (TextUtils.equals("8", states)) {
                        cardDialog.setTitleText(getResources().getString(R.string.card_status_issuance));
                        String issuance = getResources().getString(R.string.card_status_issuance);
                        cardDialog.setMessageText(issuance);
                    }
                    cardDialog.setMessageText("");
                    cardDialog.setLeftButtonText(getResources().getString(R.string.card_status_cancel));
                    cardDialog.setRightButtonText(getResources().getString(R.string.txt_unionpay_view_card_detail));
                    cardDialog.setLeftButtonColor(getResources().getColor(R.color.color_02));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CrashlyticsUtils.recordException(e);
            }
        });
    }
}
