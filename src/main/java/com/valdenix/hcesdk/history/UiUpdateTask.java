/*
 * Fills one of two screens from a parsed bean when run, choosing the screen by kind. Kind 0 writes
 * a HistoryGiftBean into a HistoryGiftActivity's gift detail views. Any other kind treats the
 * payload as a WalletEmailBean for an AutoDownWalletSettingActivity and sets the wallet status
 * views by the bean's flag, and flag "0" also starts a status request. Payload and target are cast
 * without checks, so each kind must be paired with matching types.
 */
package com.valdenix.hcesdk.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.HistoryGiftBean;
import my.gov.norlenix.paybills.bean.WalletEmailBean;
import my.gov.norlenix.paybills.history.HistoryGiftActivity;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;

import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.listeners4.HologramClickListener;
import com.valdenix.hcesdk.listeners4.PopupClickListener2;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.AutoStatusCallback;
import com.valdenix.hcesdk.wallet.WalletEmailPresenter;

public final class UiUpdateTask implements Runnable {
    /**
     * Selects the branch in run: 0 for gift details, any other value for wallet email status.
     */
    public final int kind;
    /**
     * Bean that run casts to HistoryGiftBean or WalletEmailBean, depending on kind.
     */
    public final Object payload;
    /**
     * Activity whose views are updated, stored as Object and cast back in run.
     */
    public final Object target;

    /**
     * Argument order differs from field order: payload, then target, then kind.
     */
    public UiUpdateTask(Object payload, BaseSuperActivity target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HistoryGiftBean bean = (HistoryGiftBean) payload;
                HistoryGiftActivity activity = (HistoryGiftActivity) target;
                // Only the exact description "Send eGift" shows a minus sign, and any other text,
                // including null, shows a plus, so an amount of 10.00 is shown as "+ RM 10.00".
                if ("Send eGift".equals(bean.getDescription())) {
                    ((TextView) activity.findViewById(R.id.giftTransactionAmountTv))
                            .setText("- RM " + bean.getTrxAmount());
                } else {
                    ((TextView) activity.findViewById(R.id.giftTransactionAmountTv))
                            .setText("+ RM " + bean.getTrxAmount());
                }
                ((TextView) activity.findViewById(R.id.giftTransactionTipTv)).setText(bean.getOrderStatus());
                ((TextView) activity.findViewById(R.id.giftTypeTv)).setText(bean.getDescription());
                ((TextView) activity.findViewById(R.id.giftDateTv)).setText(bean.getCreateTime());
                ((TextView) activity.findViewById(R.id.giftNoTv)).setText(bean.getOrderSerialNo());
                String sendUser = bean.getSendUser();
                // The sender row is made visible only for a non-empty sender; otherwise it keeps
                // the visibility the layout gives it.
                if (sendUser != null && sendUser.length() != 0) {
                    ((LinearLayout) activity.findViewById(R.id.giftPersonLl)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.giftPersonTv)).setText(bean.getSendUser());
                }
                return;
            }
            // Every kind other than 0 lands here, so the wallet branch does not depend on any
            // particular kind value.
            default: {
                WalletEmailBean bean = (WalletEmailBean) payload;
                AutoDownWalletSettingActivity activity = (AutoDownWalletSettingActivity) target;
                String flag = bean.getFlag();
                // Flag "0" shows the verified state, "1" asks the user to bind an email, and any
                // other value, including null, shows the unverified state with Verify Now.
                if ("0".equals(flag)) {
                    ((ImageView) activity.findViewById(R.id.iv_wallet_status)).setImageResource(R.mipmap.my_upgrade_06);
                    ((TextView) activity.findViewById(R.id.tv_auto_wallet_status)).setText("Verified");
                    ((TextView) activity.findViewById(R.id.tv_auto_wallet_status))
                            .setTextColor(activity.getResources().getColor(R.color.color_45c059));
                    ((TextView) activity.findViewById(R.id.tv_wallet_verify_now)).setVisibility(View.GONE);
                    ((TextView) activity.findViewById(R.id.auto_wallet_email))
                            .setText("Email: " + bean.getEmail());
                    // Loading is shown before the status request is posted, and the callback built
                    // from the activity's presenter receives the reply.
                    activity.showLoading();
                    WalletEmailPresenter presenter = activity.mPresenter;
                    PaymentHttpApi api = presenter.httpHelper;
                    AutoStatusCallback callback = new AutoStatusCallback(presenter);
                    // The map is empty, so the status request is posted with no parameters and
                    // with request code 4, on the presenter's http helper context.
                    HashMap map = new HashMap<>();
                    new HttpCommon(api.context, callback).post(map, ApiUrls.AUTO_DOWN_STATUS, 4);
                } else if ("1".equals(flag)) {
                    ((ConstraintLayout) activity.findViewById(R.id.receiveEmailCl)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.emailVerify)).setVisibility(View.GONE);
                    ((TextView) activity.findViewById(R.id.emailInfo)).setText("Your SPG is not bound to an email.");
                    ((TextView) activity.findViewById(R.id.doneTv)).setText("Bound Email");
                    ((TextView) activity.findViewById(R.id.doneTv))
                            .setOnClickListener(new HologramClickListener(activity, 4));
                } else {
                    ((ImageView) activity.findViewById(R.id.iv_wallet_status)).setImageResource(R.mipmap.my_upgrade_04);
                    ((TextView) activity.findViewById(R.id.tv_auto_wallet_status)).setText("Unverified");
                    ((TextView) activity.findViewById(R.id.tv_auto_wallet_status))
                            .setTextColor(activity.getResources().getColor(R.color.color_e60e0e));
                    ((TextView) activity.findViewById(R.id.tv_wallet_verify_now)).setText("Verify Now");
                    ((TextView) activity.findViewById(R.id.tv_wallet_verify_now)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(R.id.auto_wallet_email))
                            .setText("Email: " + bean.getEmail());
                    ((TextView) activity.findViewById(R.id.tv_auto_wallet_next)).setEnabled(false);
                    ((TextView) activity.findViewById(R.id.tv_wallet_verify_now))
                            .setOnClickListener(new PopupClickListener2(activity, 3));
                }
                return;
            }
        }
    }
}
