/*
 * Gives two entry points: a link to the merchant list and business registration. Registration
 * first checks the customerInfo stored in the session. It stops with a hint when the account level
 * is "0", and otherwise asks BusinessInfoPresenter for business info. businessInfoSuccess reads
 * the JSON reply and picks one of three paths: the registration page, a hint screen when the
 * status is "2", or the main merchant page. Both pages are opened through ConfirmDialogHelper with
 * "36000000" and then FirstActivity with a url extra. registerLayout is disabled while a request
 * is running and re-enabled on every reply path, so the button cannot send a second request
 * meanwhile.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.coupon.BusinessInfoPresenter;
import com.valdenix.hcesdk.coupon.BusinessView;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.util.ActivityStack;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantActivity extends BaseSuperActivity<BusinessView, BusinessInfoPresenter> implements View.OnClickListener, BusinessView{
    public ImageView backButton;

    public ConstraintLayout merchantListLayout;
    public ConstraintLayout registerLayout;

    public static void jumpMerchantActivity(Context context) {
        Intent intent = new Intent(context, MerchantActivity.class);
        context.startActivity(intent);
    }
    /**
     * On failure the loading view is hidden and the register button is enabled again.
     */
    @Override
    public void businessFail(String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                registerLayout.setEnabled(true);
            }
        });
    }

    @Override
    public void businessInfoSuccess(String successInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    // The button is re-enabled before parsing, so a JSON error does not leave it
                    // disabled.
                    registerLayout.setEnabled(true);
                    JSONObject jsonObject = new JSONObject(successInfo);
                    // ResStatus "1" leads straight to the registration page; the loading view
                    // shown here is hidden in both dialog callbacks.
                    String ResStatus = jsonObject.optString("ResStatus");
                    if (TextUtils.equals("1",ResStatus)){
                        showLoading();
                        ConfirmDialogHelper helper = new ConfirmDialogHelper();
                        helper.show(MerchantActivity.this, "36000000", new FlowCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        Intent intent = new Intent(MerchantActivity.this, FirstActivity.class);
                                        // REORDER_TO_FRONT brings an existing FirstActivity
                                        // instance forward instead of starting another one on top.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        intent.putExtra("url", "36000000/business_Registration.html");
                                        startActivity(intent);
                                    }
                                });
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
                        // Returns so that the status check below is skipped.
                        return;
                    }
                    String merchantStatus = "";
                    try {
                        // optJSONObject gives null for a missing key, so a missing ResData or
                        // businessInfo throws here, and the catch leaves the status as "".
                        merchantStatus = jsonObject.optJSONObject("ResData").optJSONObject("businessInfo").optString("status");
                    } catch (Exception e) {
                        // a missing businessInfo leaves the status empty
                    }

                    // Status "2" opens the hint screen with the businessInfo JSON; any other
                    // status, an empty one included, opens the main merchant page.
                    if (TextUtils.equals(merchantStatus,"2")){
                        JSONObject businessInfo = jsonObject.optJSONObject("ResData").optJSONObject("businessInfo");
                        MerchantHintActivity.jumpMerchantHint(mContext, businessInfo.toString());

                    } else {
                        showLoading();
                        ConfirmDialogHelper helper = new ConfirmDialogHelper();
                        helper.show(MerchantActivity.this, "36000000", new FlowCallback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoading();
                                        Intent intent = new Intent(MerchantActivity.this, FirstActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        intent.putExtra("url", "36000000/36000000.html");
                                        startActivity(intent);
                                    }
                                });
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(this);
        merchantListLayout.setOnClickListener(this);
        registerLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.titleleft);
        backButton.setImageResource(R.drawable.back);

        ConstraintLayout titleLayout = findViewById(R.id.title);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        TextView titleText = findViewById(R.id.title_text);
        titleText.setText(getString(R.string.string_merchant));
        titleText.setTextColor(getResources().getColor(R.color.white));

        merchantListLayout = findViewById(R.id.list_layout);
        registerLayout = findViewById(R.id.register_layout);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_merchant;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is added to ActivityStack.
        ActivityStack.getInstance().push(this);
    }

    @Override
    public BusinessInfoPresenter createPresenter() {
        return new BusinessInfoPresenter(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleleft:
                finish();
                break;
            case R.id.list_layout:
                MerchantListActivity.jumpMerchantListActivity(mContext);
                break;
            case R.id.register_layout:
                try {
                    // The button is disabled first, and every branch below either re-enables it or
                    // leaves that to the presenter's reply.
                    registerLayout.setEnabled(false);
                    String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
                    // Without stored customer info nothing is sent and the button is turned back on.
                    if(!TextUtils.isEmpty(customerInfo)) {
                        JSONObject JSONCustomerInfo = new JSONObject(customerInfo);
                        String accLevel = JSONCustomerInfo.optString("acclevel");
                        // Account level "0" is refused with a hint and no request is sent.
                        if (TextUtils.equals("0", accLevel)) {
                            NewToastUtils.show(mContext, getResources().getString(R.string.string_merchant_hint));
                            registerLayout.setEnabled(true);
                            return;
                        }
                        showLoading();
                        mPresenter.loadBusinessInfo();
                    } else {
                        registerLayout.setEnabled(true);
                    }
                } catch (JSONException e) {
                    registerLayout.setEnabled(true);
                    NewToastUtils.show(mContext, getResources().getString(R.string.string_merchant_hint));
                }
                break;
            default:
                break;
        }
    }
}
