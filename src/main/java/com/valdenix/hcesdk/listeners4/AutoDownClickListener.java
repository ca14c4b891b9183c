/*
 * Handles a view click according to the action code fixed at construction. Action 0 passes a
 * Ref.ObjectRef target to MembersPointsActivity. Any other code treats the target as the auto-down
 * wallet setting screen and posts the state of its autoDownSb switch to the server. The target is
 * cast inside each branch, so it must match the action or the click throws ClassCastException. In
 * the server branch, the screen's presenter supplies both the HTTP model and the SubmitCallback
 * that receives the reply.
 */
package com.valdenix.hcesdk.listeners4;

import android.text.TextUtils;
import android.view.View;

import com.lorvatia.xmarketing.activity.MembersPointsActivity;
import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.TouchIdCodec;
import com.valdenix.hcesdk.wallet.SubmitCallback;
import com.valdenix.hcesdk.wallet.WalletEmailPresenter;

import java.util.HashMap;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.KeyUtils;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;

public final class AutoDownClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value other than 0 falls to the default branch.
     */
    public final int action;
    public final Object target;

    public AutoDownClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: MembersPointsActivity.onHolderItemClick((Ref.ObjectRef) target, v);
            break;
            default: {
                AutoDownWalletSettingActivity activity = (AutoDownWalletSettingActivity) target;
                // Loading is shown before the request is built, so it is already on screen while
                // the post is in flight.
                activity.showLoading();
                WalletEmailPresenter presenter = activity.mPresenter;
                // The switch is sent as a number, 1 when checked and 0 when not.
                int checked = ((SwitchButton) activity.findViewById(R.id.autoDownSb)).isChecked() ? 1 : 0;
                // A missing presenter stops the click here with NullPointerException, after
                // loading is shown but before any request is made.
                Objects.requireNonNull(presenter);
                PaymentHttpApi model = presenter.httpHelper;
                Intrinsics.checkNotNull(model);
                SubmitCallback callback = new SubmitCallback(presenter);
                HashMap map = new HashMap<>();
                map.put("autoStatus", checked);
                if (!TextUtils.isEmpty("")) {
                    map.put("payPwd", AesEncryptor.getInstance(KeyUtils.getBK3(model.context)).encrypt(""));
                }
                if (TextUtils.equals("1", "")) {
                    map.put("touchID", TouchIdCodec.encode(SessionDataPlugin.getCustomerNo().replace("P", "")));
                }
                // The map is posted to AUTO_DOWN_WALLET_SETTING_URL with code 4, and the reply
                // goes to the SubmitCallback built from the presenter.
                new HttpCommon(model.context, callback).post(map, ApiUrls.AUTO_DOWN_WALLET_SETTING_URL, 4);
            }
        }
    }
}
