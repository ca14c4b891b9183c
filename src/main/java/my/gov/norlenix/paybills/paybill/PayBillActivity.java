package my.gov.norlenix.paybills.paybill;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;

/**
 * Lifestyle bill-payment menu: back, my bills, pay bill and add bill icons; the pay and add icons
 * load the "24000000" bundle before opening its web page in FirstActivity.
 */
public class PayBillActivity extends BaseSuperActivity implements View.OnClickListener {

    private ImageView backIcon;
    private ImageView myBillIcon;
    private ImageView payBillIcon;
    private ImageView addBillIcon;

    @Override
    public final int createContentView(){
        return R.layout.activity_pay_bill;
    }

    @Override
    public final BasePresenter2 createPresenter() {
        // Returns no presenter, so this screen does all its work in its own click handling.
        return null;
    }

    @Override
    public final void initView() {
        backIcon  = findViewById(R.id.iv_back);
        backIcon.setImageResource(R.drawable.back);

        ConstraintLayout title = findViewById(R.id.title);
        title.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        TextView titleText = findViewById(R.id.tv_base_title);
        titleText.setText(getString(R.string.string_lifestyle));
        titleText.setTextColor(getResources().getColor(R.color.white));

        myBillIcon = findViewById(R.id.iv_my_bill);
        payBillIcon = findViewById(R.id.iv_pay_bill);
        addBillIcon = findViewById(R.id.iv_add_bill);
    }

    @Override
    public final void initListener() {
        super.initListener();
        myBillIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        payBillIcon.setOnClickListener(this);
        addBillIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_add_bill){
            showLoading();
            // Loading is shown before the bundle load, and both callbacks hide it on the UI
            // thread, so it can't stay up after either success or failure.
            new ConfirmDialogHelper().load(this, "24000000", new FlowCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                    // The page is started from the callback without waiting for hideLoading to
                    // run, so the two may happen in either order.
                    Intent wv = new Intent(PayBillActivity.this, FirstActivity.class);
                    // REORDER_TO_FRONT brings an already running FirstActivity forward rather than
                    // stacking a second copy, and it receives the new url.
                    wv.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // The page path starts with the same "24000000" id that was just loaded; the
                    // add flow opens the payee chooser page.
                    wv.putExtra("url", "24000000/bp-choosePayee.html");
                    startActivity(wv);
                    // Passing 0 for both animations makes the switch to the web page happen with
                    // no transition.
                    overridePendingTransition(0, 0);//去除动画
                }

                @Override
                public void onFail(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            });
        }
        else if (id == R.id.iv_back) {
            finish();
        }
        else if(id == R.id.iv_my_bill){
            MyBillActivity.jumpMyBillActivity(mContext);
        }
        else if(id == R.id.iv_pay_bill){
            showLoading();
            // Same load-then-open sequence as the add icon, but it opens the bundle's main page.
            new ConfirmDialogHelper().load(this, "24000000", new FlowCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                    Intent wv = new Intent(PayBillActivity.this, FirstActivity.class);
                    wv.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    wv.putExtra("url", "24000000/24000000.html");
                    startActivity(wv);
                    overridePendingTransition(0, 0);//去除动画
                }

                @Override
                public void onFail(String msg) {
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

    /**
     * Starts this screen from any Context, with no extras needed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayBillActivity.class);
        context.startActivity(intent);
    }
}
