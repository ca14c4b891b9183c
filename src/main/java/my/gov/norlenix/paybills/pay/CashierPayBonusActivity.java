/*
 * Shows a bonus amount passed in the money extra, then leaves for the screen named by the flag
 * extra. Both the on-screen back button and the confirm button go through navigateByFlag.
 * "paymentPage" opens the QR payment screen. "mainPage" first runs ConfirmDialogHelper and, on
 * success, opens MainActivity with a url extra; any other flag value leaves the user here.
 */
package my.gov.norlenix.paybills.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.text.StringHelper;

import my.gov.norlenix.paybills.activity.BonusActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;

public class CashierPayBonusActivity extends BaseSuperActivity implements View.OnClickListener {
    public String money;
    public String flag;

    public ImageView backButton;
    public TextView amountText;
    public TextView confirmButton;

    @Override
    public int createContentView() {
        return R.layout.pay_activity_cashier_bonus_youzige;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // This screen makes no presenter calls, so no presenter is created.
        return null;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        money = getIntent().getStringExtra("money");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void initView() {
        //设置框颜色
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor(""));
        amountText = findViewById(R.id.tv_money);
        backButton = findViewById(R.id.back_btn);
        confirmButton = findViewById(R.id.tv_ok);
    }

    @Override
    public void initDate() {
        super.initDate();
        // A null or empty money extra becomes an empty string, so setText never gets null.
        if(!TextUtils.isEmpty(money)){
            money = StringHelper.newBuilder("").append(money).toString();
        } else {
            money = "";
        }

        amountText.setText(money);

    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click registered here, back or confirm, goes through the same navigation.
        navigateByFlag();
    }

    public final void navigateByFlag() {
        if (TextUtils.equals("paymentPage", flag)) {
            QrPaymentActivity.jumpQRPaymentActivity(mContext);
        } else if (TextUtils.equals("mainPage", flag)) {
            // The loading indicator stays up until ConfirmDialogHelper reports success or failure.
            // On failure it is only dismissed and the user stays on this screen.
            showLoading();
            new ConfirmDialogHelper().start(this, "", new FlowCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            Intent intent = new Intent(CashierPayBonusActivity.this, MainActivity.class);
                            // SINGLE_TOP reuses MainActivity if it is already on top and hands it
                            // this intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("url", "000000002/000000002.html");
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onFail(String info) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key finishes this screen through super and then still navigates, whereas
        // the on-screen back button navigates without finishing.
        super.onBackPressed();
        navigateByFlag();
    }

    public static void jumpCashierPayBousActivity(Context context, String money, String flag) {
        // Puts money and flag into an intent for BonusActivity and starts it from the given
        // context.
        Intent intent = IntentUtils.createIntent(context, BonusActivity.class, "money", money);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
}
