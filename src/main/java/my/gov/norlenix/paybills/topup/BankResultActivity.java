/*
 * Shows the outcome screen of a bank-card top-up and then sends the user on to the next screen.
 * The icon and text come from the "status" extra. The extras saveCardFlag, enabledTopUpFlag and
 * topUpNo decide whether the save-card row is shown and whether an auto top-up request is sent at
 * once. Presenter results come back through requestFail, requestAddBank and enableAutoTopSuc, and
 * each of them dismisses the loading shown before the request. The confirm button reads
 * saveCardEnabled and autoTopUpEnabled, which are set earlier by initView and enableAutoTopSuc. It
 * then either opens auto top-up setup or loads a web package and opens a home or account screen.
 */
package my.gov.norlenix.paybills.topup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.bankcard.AddBankCallback;
import com.valdenix.hcesdk.bankcard.EnableAutoTopUpCallback;
import com.valdenix.hcesdk.bankcard.AutoTopUpPresenter;
import com.valdenix.hcesdk.bankcard.AutoTopUpView;
import com.valdenix.hcesdk.callback.ForwardingCallback;
import com.valdenix.hcesdk.coupon.CouponActivityCallback;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.liveness.ToastActionRunnable;
import com.valdenix.hcesdk.data.HttpService;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.activity.MyAccountActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

public class BankResultActivity extends BaseSuperActivity<AutoTopUpView, AutoTopUpPresenter> implements View.OnClickListener, AutoTopUpView {

    /**
     * Intent extra keys, shared by jumpBankResultActivity and doGetExtra so that the writer and
     * the reader agree.
     */
    public static final String SAVECARDFLAG = "saveCardFlag";
    public static final String ENABLEDTOPUPFLAG = "enabledTopUpFlag";
    /**
     * Status values that the caller puts in the "status" extra. initDate matches error, success
     * and timeOut; any other value, including OOPS or null, falls to the oops screen.
     */
    public static final String OOPS = "oops";
    public static final String SUCCESSS = "success";
    public static final String ERROR = "error";
    public static final String TIMEOUT = "timeOut";

    public static final String TOPUPNO = "topUpNo";

    public ImageView backButton;
    public TextView titleText;
    public TextView descriptionText;
    public TextView confirmButton;
    public ImageView statusImage;

    public ConstraintLayout saveCardLayout;
    public SwitchButton saveCardSwitch;
    /**
     * Read by onClick to decide whether to post the save-card request. initView sets it to true
     * when saveCardFlag is "1".
     */
    public boolean saveCardEnabled;
    public ConstraintLayout autoTopUpLayout;
    public SwitchButton autoTopUpSwitch;
    /**
     * Set to true only by enableAutoTopSuc once the server confirms. onClick then chooses
     * SetAutoTopUpActivity over the home or account route.
     */
    public boolean autoTopUpEnabled;

    public String status;
    public String saveCardFlag;
    public String enabledTopUpFlag;
    public String topUpNumber;

    /**
     * The status goes under the literal key "status", not under a constant, so doGetExtra must
     * read the same literal.
     */
    public static void jumpBankResultActivity(Context mContext, String status, String enabledTopUpFlag, String saveCardFlag, String topUpNo) {
        Intent intent = IntentUtils.newIntent(mContext, BankResultActivity.class, "status", status);
        intent.putExtra(ENABLEDTOPUPFLAG, enabledTopUpFlag);
        intent.putExtra(SAVECARDFLAG, saveCardFlag);
        intent.putExtra(TOPUPNO, topUpNo);
        mContext.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // The key must stay "status", as written by jumpBankResultActivity.
        status = getIntent().getStringExtra("status");
        saveCardFlag = getIntent().getStringExtra(SAVECARDFLAG);
        enabledTopUpFlag = getIntent().getStringExtra(ENABLEDTOPUPFLAG);
        topUpNumber = getIntent().getStringExtra(TOPUPNO);
    }

    @Override
    public void initDate() {
        super.initDate();
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // TextUtils.equals accepts null, so a missing status reaches the final else branch. For
        // example, "timeOut" gives the timeout icon and text, while "oops" or null gives the oops
        // screen.
        if (TextUtils.equals(status, ERROR)) {
            statusImage.setImageResource(R.mipmap.ic_bank_error);
            titleText.setText(getResources().getString(R.string.top_up_failed_transaction));
            // Each branch applies the same 30 pt title size, converted by AdaptScreenUtils.pt2Px.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AdaptScreenUtils.pt2Px(30.0F));
            descriptionText.setText(R.string.top_up_unable_to_process);
        } else if (TextUtils.equals(status, SUCCESSS)) {
            statusImage.setImageResource(R.mipmap.ic_bank_success);
            titleText.setText(getResources().getString(R.string.success_wallet_still));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AdaptScreenUtils.pt2Px(30.0F));
            descriptionText.setText(R.string.wallet_success_detected);
        } else if (TextUtils.equals(status, TIMEOUT)) {
            statusImage.setImageResource(R.mipmap.ic_bank_timeout);
            titleText.setText(getResources().getString(R.string.reached_time_limit));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AdaptScreenUtils.pt2Px(30.0F));
            descriptionText.setText(R.string.reached_time_limit_top_up);
        } else {
            statusImage.setImageResource(R.mipmap.ic_bank_oops);
            titleText.setText(getResources().getString(R.string.oops));
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, AdaptScreenUtils.pt2Px(30.0F));
            descriptionText.setText(R.string.something_error);
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        confirmButton.setOnClickListener(this);
        // Both switch listeners receive this activity, so their callbacks can reach its fields and
        // views.
        saveCardSwitch.setOnCheckedChangeListener(new ForwardingCallback(this));
        autoTopUpSwitch.setOnCheckedChangeListener(new CouponActivityCallback(this));
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#F5931E");
        ConstraintLayout titleBar = findViewById(R.id.title);
        if (titleBar != null) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }
        backButton = findViewById(R.id.iv_base_d_header_back);
        backButton.setImageResource(R.mipmap.ic_close);
        // The shared header's back icon is hidden on this screen, so the confirm button is its
        // only on-screen action.
        backButton.setVisibility(View.GONE);
        TextView sharedTitle = findViewById(R.id.tv_base_d_header_title);
        sharedTitle.setTextColor(getResources().getColor(R.color.white));
        sharedTitle.setText(R.string.text_top_up);

        titleText = findViewById(R.id.tv_title);
        descriptionText = findViewById(R.id.tv_desc);
        confirmButton = findViewById(R.id.btn_confirm);
        statusImage = findViewById(R.id.iv_icon);

        saveCardLayout = findViewById(R.id.cl_later);
        saveCardSwitch = findViewById(R.id.save_card);
        autoTopUpLayout = findViewById(R.id.cl_auto_top_up);
        autoTopUpSwitch = findViewById(R.id.auto_top_up);

        // initView needs doGetExtra to have run first, because it reads both flags. Any value
        // other than "1", such as the "" that BankWebViewActivity sends on timeout, leaves the
        // switch, the field and the row untouched.
        if (saveCardFlag.equals("1")) {
            saveCardSwitch.setChecked(true);
            saveCardEnabled = true;
            saveCardLayout.setVisibility(View.VISIBLE);
        }

        // Asks the server to enable auto top-up for this topUpNo. The loading shown here is
        // dismissed in enableAutoTopSuc or requestFail.
        if (enabledTopUpFlag.equals("1")) {
            showLoading();
            AutoTopUpPresenter presenter = mPresenter;
            presenter.httpService.enableAutoTopUp(topUpNumber, new EnableAutoTopUpCallback(presenter));
        }

    }

    @Override
    public int createContentView() {
        return R.layout.activity_bank_result;
    }


    @Override
    public AutoTopUpPresenter createPresenter() {
        return new AutoTopUpPresenter(mContext);
    }


    @Override
    public void onClick(View v) {
        // The save-card request is only posted here, not awaited. Navigation below starts straight
        // away, and the reply arrives later through requestAddBank or requestFail.
        if (saveCardEnabled) {
            showLoading();
            AutoTopUpPresenter presenter = mPresenter;
            HttpService httpService = presenter.httpService;
            AddBankCallback callback = new AddBankCallback(presenter);
            HashMap map = HttpParams.createParams("topUpNo", topUpNumber);
            new HttpCommon((Context) httpService.context, callback).post(map, ApiUrls.SAVE_CARD_URL, 7);
        }

        // With auto top-up confirmed, this opens the setup screen with backHome set to true, and
        // this activity stays in the stack.
        if (autoTopUpEnabled) {
            Intent intent = new Intent(BankResultActivity.this, SetAutoTopUpActivity.class);
            intent.putExtra("topUpNo", topUpNumber);
            intent.putExtra("backHome", true);
            startActivity(intent);
        } else {
            showLoading();

            // Reads the "isHomeMenu" setting, which defaults to "". A value of "1" loads package
            // 000000002 and opens MainActivity; any other value loads 15000000 and opens
            // MyAccountActivity.
            String appSetting = ChecksumRegistry.getString(this, "isHomeMenu", "");
            if (!appSetting.isEmpty() && appSetting.equals("1")) {
                // The FlowCallback methods move to the UI thread with runOnUiThread before they
                // dismiss loading or start an activity. A failure only dismisses loading, so the
                // user stays on this screen.
                new ConfirmDialogHelper().loadPackage(this, "000000002", new FlowCallback() {
                    @Override
                    public void onFail(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Intent intent = new Intent(BankResultActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", "000000002/000000002.html");
                                startActivity(intent);

                                // Only the MainActivity route finishes this screen. The account
                                // route below keeps it and turns off the transition animation.
                                finish();
                            }
                        });
                    }
                });
            } else {
                new ConfirmDialogHelper().loadPackage(this, "15000000", new FlowCallback() {
                    @Override
                    public void onFail(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Intent intent = new Intent(BankResultActivity.this, MyAccountActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("url", "15000000/15000000.html");
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void requestFail(String msg) {
        // Shared failure path for the enable and save-card requests: it dismisses loading and
        // shows the server message as a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void requestAddBank() {
        // Loading is dismissed on the calling thread, and only the toast action is posted to the
        // UI thread.
        dismissLoading();
        runOnUiThread(new ToastActionRunnable(this, 1));
    }

    @Override
    public void enableAutoTopSuc(Boolean status) {
        dismissLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status) {
                    autoTopUpLayout.setVisibility(View.VISIBLE);
                    autoTopUpSwitch.setChecked(true);
                    autoTopUpEnabled = true;
                }
            }
        });

    }
}
