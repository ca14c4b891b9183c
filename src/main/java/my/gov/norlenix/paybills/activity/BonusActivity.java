/*
 * Shows a payment result screen with the amount labelled in RM; the Done button, the back icon and
 * the back key all leave through finishPayment. The three static launchers pick the exit path
 * through the extras they set. Amount only returns to MainActivity and clears the activity stack.
 * A successUrl opens that address through a browser chooser. A status with a pkgName binds to a
 * result service in that package, reports the status to it and relaunches that package. The bound
 * service arrives asynchronously through serviceConnection and is unbound in onDestroy.
 */
package my.gov.norlenix.paybills.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.pay.PayIntentHelper;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.NavigationHelper;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;

import sharepay.paylibrary.SarawerPayAidl;

public class BonusActivity extends BaseSuperActivity implements View.OnClickListener {


    public TextView mTitle;
    public ImageView mIvBack;
    /**
     * Holds the raw "money" extra until initDate replaces it with the label shown on screen.
     */
    public String amount;
    /**
     * A non-empty status selects the reporting branch of finishPayment; that branch clears it
     * after reporting.
     */
    public String status;
    public String pkgName;
    public String successUrl;
    public TextView mDone;

    public SarawerPayAidl payService;
    /**
     * True only when bindService accepted the binding; it guards both the reporting branch and the
     * unbind in onDestroy.
     */
    public boolean isBind;


    public static void jumpBonusActivity(Context context, String amount) {
        Intent intent = new Intent(context, BonusActivity.class);
        intent.putExtra("money", amount);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.commen_body;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        amount = getIntent().getStringExtra("money");
        status = getIntent().getStringExtra("status");
        pkgName = getIntent().getStringExtra("pkgName");
        successUrl = getIntent().getStringExtra("successUrl");
    }

    @Override
    public void initDate() {
        super.initDate();

        // Null and empty amounts both fall back to RM0.00; otherwise the label is built from "RM"
        // and the amount as it was passed in.
        if (!TextUtils.isEmpty(amount)) {
            amount = StringHelper.newBuilder("RM").append(amount).toString();
        } else {
            amount = "RM0.00";
        }

        // mTitle has to be found by initView before this runs.
        mTitle.setText(amount);
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(this);
        mDone.setOnClickListener(this);
    }

    @Override
    public void initView() {
        getWindow().setStatusBarColor(Color.parseColor("#ee4d4b"));
        mTitle = findViewById(R.id.tv_money_balance);
        mIvBack = findViewById(R.id.iv_back);
        mDone = findViewById(R.id.tv_done);
        // Binding happens only when pkgName is set, so pkgName must already have been read by
        // doGetExtra; the service class name is fixed and only the package varies.
        if (!TextUtils.isEmpty(pkgName)) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(pkgName, "sharepay.paylibrary.SarawakPayResultService");
            intent.setComponent(componentName);
            // payService stays null until onServiceConnected runs, which can be later than this
            // call.
            isBind = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    public final void finishPayment() {
        // With no status there is no app to report to: a successUrl is opened through a chooser,
        // and otherwise MainActivity is started on a fixed page and the navigation state and the
        // tracked activities are cleared.
        if (TextUtils.isEmpty(status)) {
            if (!TextUtils.isEmpty(successUrl)) {
                Uri content_url = Uri.parse(successUrl);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("url", "000000002/000000002.html");
                startActivity(intent);
                NavigationHelper.getInstance().reset();
                ActivityStack.getInstance().finishAll();
            }

        } else {
            // Reporting needs a successful bind; if bindService failed, nothing is reported or
            // relaunched and the screen just finishes.
            if (isBind && !TextUtils.isEmpty(status)) {
                try {
                    // If the service has not connected yet, the result is skipped but the calling
                    // package is still launched.
                    if (payService != null) {
                        payService.payResult(0, status);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                startActivity(PayIntentHelper.buildLaunchIntent(mContext, pkgName));
                // Clears the stored in-app payment values; resetting status makes any further call
                // take the no-status branch.
                ChecksumRegistry.put(this, "pkgName", "");
                ChecksumRegistry.put(this, "payFlag", "");
                ChecksumRegistry.put(this, "orderInfo", "");
                SessionDataPlugin.setTempVal("isAppPay", "0");
                status = "";
            }
        }
        finish();

    }

    @Override
    public void onClick(View v) {

        finishPayment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishPayment();
    }


    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // onServiceDisconnected is empty, so a disconnect leaves this reference in place.
            payService = SarawerPayAidl.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBind) {
            unbindService(serviceConnection);
        }
    }

    /**
     * A null success leads finishPayment to the MainActivity route.
     */
    public static void jumpBonusActivity(Context context, String amount, String success) {
        Intent intent = IntentUtils.createIntent(context, BonusActivity.class, "money", amount);
        intent.putExtra("successUrl", success);
        context.startActivity(intent);
    }

    /**
     * The only launcher that sets status and pkgName, so it is the only way into the binding and
     * reporting path.
     */
    public static void jumpBonusActivity(Context context, String amount, String status, String pkgName) {
        Intent intent = IntentUtils.createIntent(context, BonusActivity.class, "money", amount);
        intent.putExtra("status", status);
        intent.putExtra("pkgName", pkgName);
        context.startActivity(intent);
    }


}
