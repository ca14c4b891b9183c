/*
 * Applies one of two UI updates chosen by type. Type 0 closes loading on the register screen and
 * toasts a message. Any other type redraws the wallet email section of DownWalletActivity from a
 * WalletEmailBean. target and extra hold different objects per type and must match the casts in
 * run(). It changes views, so it must run on the UI thread.
 */
package com.valdenix.hcesdk.authcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.listeners4.GiftEmailClickListener;
import com.valdenix.hcesdk.listeners4.LuckyDrawClickListener;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.WalletEmailBean;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

public final class WalletUiUpdater implements Runnable {
    public final int type;
    public final Object target;
    /**
     * For type 0 this is the toast text; for other types it is the DownWalletActivity, while
     * target holds the bean.
     */
    public final Object extra;

    public WalletUiUpdater(Object target, Object data, int type) {
        this.type = type;
        this.target = target;
        this.extra = data;
    }

    @Override
    public final void run() {
        // type 0 shows a toast on the register screen; any other type refreshes the wallet email state.
        switch (this.type) {
            case 0:
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                String message = (String) this.extra;
                activity.dismissLoading();
                NewToastUtils.show(activity.mContext, message);
                break;
            default:
                WalletEmailBean bean = (WalletEmailBean) this.target;
                DownWalletActivity walletActivity = (DownWalletActivity) this.extra;
                // These throw if the bean or the activity is null, before any view is touched.
                Intrinsics.checkNotNullParameter(bean, "$bean");
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                String flag = bean.getFlag();
                // Flag "1" shows the receive-email block, hides emailVerify, sets the not-bound
                // message and wires doneTv to LuckyDrawClickListener with 3. Flag "0" shows a
                // green Verified status, hides Verify Now, shows the email and enables the next
                // button. Any other value, null included because areEqual compares nulls without
                // throwing, gives a red Unverified status, a disabled next button and the
                // new-wallet block, hides the receive-email block, and wires doneTv to
                // GiftEmailClickListener with 3.
                if (Intrinsics.areEqual(flag, "1")) {
                    ((ConstraintLayout)walletActivity.findViewById(R.id.receiveEmailCl)).setVisibility(View.VISIBLE);
                    ((TextView)walletActivity.findViewById(R.id.emailVerify)).setVisibility(View.GONE);
                    ((TextView)walletActivity.findViewById(R.id.emailInfo)).setText("Your SPG is not bound to an email.");
                    ((TextView)walletActivity.findViewById(R.id.doneTv)).setText("Bound Email");
                    ((TextView)walletActivity.findViewById(R.id.doneTv)).setOnClickListener(new LuckyDrawClickListener(walletActivity, 3));
                } else if (Intrinsics.areEqual(flag, "0")) {
                    ((ImageView)walletActivity.findViewById(R.id.iv_wallet_status)).setImageResource(R.mipmap.my_upgrade_06);
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_status)).setText("Verified");
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_status)).setTextColor(walletActivity.getResources().getColor(R.color.color_45c059));
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_verify_now)).setVisibility(View.GONE);
                    ((TextView)walletActivity.findViewById(R.id.wallet_email)).setText(Intrinsics.stringPlus("Email: ", bean.getEmail()));
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_next)).setEnabled(true);
                } else {
                    ((ImageView)walletActivity.findViewById(R.id.iv_wallet_status)).setImageResource(R.mipmap.my_upgrade_04);
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_status)).setText("Unverified");
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_status)).setTextColor(walletActivity.getResources().getColor(R.color.color_e60e0e));
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_verify_now)).setText("Verify Now");
                    ((TextView)walletActivity.findViewById(R.id.wallet_email)).setText(Intrinsics.stringPlus("Email: ", bean.getEmail()));
                    ((TextView)walletActivity.findViewById(R.id.tv_wallet_next)).setEnabled(false);
                    ((ConstraintLayout)walletActivity.findViewById(R.id.conNewWallet)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout)walletActivity.findViewById(R.id.receiveEmailCl)).setVisibility(View.GONE);
                    ((TextView)walletActivity.findViewById(R.id.emailVerify)).setVisibility(View.GONE);
                    ((TextView)walletActivity.findViewById(R.id.emailInfo)).setText(Intrinsics.stringPlus("Email Address:", bean.getEmail()));
                    ((TextView)walletActivity.findViewById(R.id.doneTv)).setText("Verify Email");
                    ((TextView)walletActivity.findViewById(R.id.doneTv)).setOnClickListener(new GiftEmailClickListener(walletActivity, 3));
                }
                // Views that a branch does not touch keep their previous state. For example, flag
                // "1" leaves the status and the next button unchanged. A null email is shown as
                // "Email: null", because stringPlus appends null as text.
                break;
        }
    }
}
