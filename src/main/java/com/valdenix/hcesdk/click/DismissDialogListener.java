/*
 * Click listener whose mode picks one action on its single target: 0 forwards to a member-card
 * adapter's dialog dismissal, 1 runs a face match, 2 closes a date picker popup, 3 opens a link
 * taken from resources, 4 leaves the wallet account screen, and any other value forwards to an
 * update dialog's root-click handler. The target must be the type its mode expects, since onClick
 * casts it without checks.
 */
package com.valdenix.hcesdk.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvatia.xmarketing.adapter.MemberCardItemAdapter;
import com.valdenix.hcesdk.gift.DatePickerPopup;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.obrarel.ekyc110.facetrack.FaceMatchDisplay;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

import om.rrtx.mobile.rrtxcommon.dialog.UpDataDialog;

public final class DismissDialogListener implements View.OnClickListener {
    final public Object target;
    public final int mode;

    public DismissDialogListener(Object target, int mode) {
        this.mode   =   mode;
        this.target =   target;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                MemberCardItemAdapter.dismissDialog((Ref.ObjectRef) this.target, it);
                return;
            }
            case 1: {
                FaceMatchDisplay faceMatchDisplay = (FaceMatchDisplay) this.target;
                int i = FaceMatchDisplay.defaultResult;
                faceMatchDisplay.runFaceMatch();
                return;
            }
            case 2: {
                DatePickerPopup datePickerPopup = (DatePickerPopup) this.target;
                int i = DatePickerPopup.defaultIndex;
                Intrinsics.checkNotNullParameter(datePickerPopup, "this$0");
                datePickerPopup.dismiss();
                return;
            }
            case 3: {
                SetAutoTopUpActivity activity = (SetAutoTopUpActivity) this.target;
                int i = SetAutoTopUpActivity.NO_ACTION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Implicit VIEW intent with no component, so the system picks the app that handles
                // the URI; if no app can, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // string resource holding the link to open
                intent.setData(Uri.parse(activity.getString(R.string.wallet_link_url)));
                activity.startActivity(intent);
                return;
            }
            case 4: {
                WalletAccountActivity walletAccountActivity = (WalletAccountActivity) this.target;
                int i = WalletAccountActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(walletAccountActivity, "this$0");
                // The show-money flag is saved under key showMoney before either exit path, so it
                // is stored whichever branch runs below.
                SessionDataPlugin.setTempVal("showMoney", walletAccountActivity.mShowMoney);
                String backType = walletAccountActivity.mIsHomeMenu;
                // Only the exact value "1" goes through updateMain; null, empty or any other value
                // such as "0" finishes the activity, and the null check keeps equals from being
                // called on null.
                if (backType != null && backType.length() != 0 && walletAccountActivity.mIsHomeMenu.equals("1")) {
                    walletAccountActivity.updateMain();
                } else {
                    walletAccountActivity.finish();
                }
                return;
            }
            default: {
                UpDataDialog.invokeRootClick((UpDataDialog) this.target, it);
                return;
            }
        }
    }
}
