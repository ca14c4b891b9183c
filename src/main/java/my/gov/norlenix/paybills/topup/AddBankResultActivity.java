/*
 * Shows the top-up result screen after a card is added and decides where the user goes next. It
 * reads a top-up number and an auto-add flag from the launching intent. It then asks the
 * presenter's service to check auto top-up for that number, and reveals the auto top-up section
 * only when the check succeeds and auto-add was requested. Leaving the page goes through
 * clickDone, which prepares a confirmation flow before returning to MainActivity. When auto top-up
 * is enabled, the done button opens SetAutoTopUpActivity instead.
 */
package my.gov.norlenix.paybills.topup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.bankcard.AutoTopUpCallback;
import com.valdenix.hcesdk.bankcard.AutoTopUpStatusView;
import com.valdenix.hcesdk.bankcard.TopUpPresenter;
import com.valdenix.hcesdk.gift.SwitchCallback;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

public class AddBankResultActivity extends BaseSuperActivity<AutoTopUpStatusView, TopUpPresenter> implements AutoTopUpStatusView, View.OnClickListener {


    public ImageView statusIcon;
    public TextView autoTopUpLink;
    public TextView doneButton;
    public SwitchButton autoSwitch;
    public ConstraintLayout autoTopUpLayout;
    public String topUpNo;
    /**
     * Read from the "isAutoAdd" extra, defaulting to false. enableAutoTopSuc combines it with the
     * server result to decide whether the auto top-up section appears.
     */
    public Boolean autoAdd;
    /**
     * Only read in onClick, where a null value counts as not enabled because Boolean.TRUE.equals
     * is used.
     */
    public Boolean autoTopUpEnabled;

    /**
     * Starts the page with the two extras that doGetExtra reads back: "isAutoAdd" and "topUpNo".
     */
    public static void jumpAddBankResultActivity(Context context, Boolean isAutoAdd, String topUpNo) {
        Intent intent = new Intent(context, AddBankResultActivity.class);
        intent.putExtra("isAutoAdd", isAutoAdd);
        intent.putExtra("topUpNo", topUpNo);
        context.startActivity(intent);
    }

    /**
     * 跳转到结果页面
     */
    public static void jumpAddBankResultActivity(Context context, String cardId, String isSuccess) {
        Intent intent = IntentUtils.createIntent(context, AddBankResultActivity.class, "cardNo", cardId);
        intent.putExtra("timeData", isSuccess);
        context.startActivity(intent);
    }

    /**
     * Shows the loading indicator, then prepares the flow identified by "000000002". On success it
     * opens MainActivity pointed at that flow's page and finishes this one. On failure it only
     * hides the loader, and the user stays here.
     */
    public void clickDone() {
        showLoading();
        new ConfirmDialogHelper().prepare(this, "000000002", new FlowCallback() {
            @Override
            public void onSuccess() {
                // Both callbacks are moved onto the main thread because they touch views and start
                // activities, whichever thread calls them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        Intent intent = new Intent(AddBankResultActivity.this, MainActivity.class);
                        // REORDER_TO_FRONT brings a running MainActivity instance forward instead
                        // of stacking another one on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("url", "000000002/000000002.html");
                        startActivity(intent);
                        // Finishing removes this result page, so going back from MainActivity does
                        // not land here again.
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        });

    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        topUpNo = getIntent().getStringExtra("topUpNo");
        autoAdd = getIntent().getBooleanExtra("isAutoAdd", false);
    }

    @Override
    public void initDate() {
        // The auto top-up check needs a top-up number; without one, no request is sent and no
        // loader is shown.
        if (!TextUtils.isEmpty(topUpNo)) {
            showLoading();
            mPresenter.httpService.checkAutoTopUp(topUpNo, new AutoTopUpCallback(mPresenter));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        autoTopUpLink.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        autoSwitch.setOnCheckedChangeListener(new SwitchCallback(AddBankResultActivity.this));
    }
    @Override
    public void onBackPressed() {
        // Back does not simply close the page; it runs the same flow as finishing, so the page
        // closes only if that flow succeeds.
        clickDone();
    }

    @Override
    public void initView() {
        ConstraintLayout title = findViewById(R.id.title);
        title.setBackgroundResource(R.color.color_f5931e);
        statusIcon = findViewById(R.id.iconRightImg);
        statusIcon.setImageResource(R.mipmap.close);
        // The title bar's right icon is hidden here, so this page offers no close button.
        statusIcon.setVisibility(View.GONE);
        TextView titleName = findViewById(R.id.tvTitle);
        titleName.setText(R.string.topup);
        titleName.setTextColor(getResources().getColor(R.color.white));

        autoTopUpLink = findViewById(R.id.setAutoTopUpLink);
        autoTopUpLayout = findViewById(R.id.autoTopUpLayout);
        autoSwitch = findViewById(R.id.switchAuto);
        doneButton = findViewById(R.id.autoTopup);

    }

    @Override
    public void requestFail(String message) {
        // Hides the loader and shows the server message as a toast, on the main thread since both
        // touch the UI.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public int createContentView() {
        return R.layout.activity_add_bank_result;
    }

    @Override
    public TopUpPresenter createPresenter() {
        return new TopUpPresenter(mContext);
    }


    @Override
    public void enableAutoTopSuc(Boolean isSuc) {
        dismissLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both flags must be true. For example, an auto-add launch whose check fails, or a
                // successful check on a launch without auto-add, leaves the section as the layout
                // defines it.
                if (autoAdd && isSuc) autoTopUpLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.setAutoTopUpLink:
                intent = new Intent(this, SetAutoTopUpActivity.class);
                intent.putExtra("backHome", true);
                intent.putExtra("topUpNo", topUpNo);
                startActivity(intent);
                break;
            case R.id.autoTopup:
                // With auto top-up enabled, the done button opens the auto top-up settings with
                // backHome set; otherwise it behaves like back and runs clickDone.
                if (Boolean.TRUE.equals(autoTopUpEnabled)) {
                    intent = new Intent(this, SetAutoTopUpActivity.class);
                    intent.putExtra("backHome", true);
                    intent.putExtra("topUpNo", topUpNo);
                    startActivity(intent);
                } else {
                    clickDone();
                }
                break;
            default:
                break;

        }
    }
}
