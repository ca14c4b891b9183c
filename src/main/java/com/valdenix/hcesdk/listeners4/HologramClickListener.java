/*
 * Dispatches clicks for a membership screen, the hologram capture step, a bank card popup, and
 * three wallet screens, using the action index fixed at construction. The hologram branch switches
 * its view into the counting-down state and starts a timed video snapshot to a file. The wallet
 * branches open a web page in FirstActivity, close the screen or send a confirm request, or go to
 * top-up. Each index needs a target of the matching type, because onClick casts it without
 * checking.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.view.View;

import com.lorvatia.xmarketing.activity.MembershipLevelActivity;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.bankcard.BankCardPopup;
import com.valdenix.hcesdk.wallet.SetAutoTopUpCallback;
import com.obrarel.ekyc110.hologram.Hologram;

import java.io.File;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.topup.TopUpActivity;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

/** Click listener shared by several screens; the action index selects the handler. */
public final class HologramClickListener implements View.OnClickListener {
    /**
     * Branch selector; values above 4 go to the top-up branch.
     */
    public final int action;
    /**
     * The object the click acts on; its type is fixed by the action index.
     */
    public final Object target;

    public HologramClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MembershipLevelActivity.onStoreClick((MembershipLevelActivity) this.target, view);
                return;
            case 1:
                Hologram hologram = (Hologram) this.target;
                // Shows the countdown, sets detecting, and hides the instructions and capture
                // button before recording starts, so the screen shows an active capture while the
                // snapshot runs.
                hologram.countdownText.setVisibility(View.VISIBLE);
                hologram.detecting = true;
                hologram.instructionLayout.setVisibility(View.GONE);
                hologram.captureButton.setVisibility(View.GONE);
                // Uses a fixed file name in the app-specific external files directory, so every
                // capture writes to the same path.
                File videoFile = new File(hologram.mContext.getExternalFilesDir(null), "videoHologram.mp4");
                // The snapshot length is given in milliseconds; for example, countdownSeconds of 5
                // gives 5 * 1000 = 5000.
                hologram.cameraView.takeVideoSnapshot(videoFile, hologram.countdownSeconds * 1000);
                return;
            case 2:
                BankCardPopup bankCardPopup = (BankCardPopup) this.target;
                bankCardPopup.dismiss();
                return;
            case 3:
                AutoDownWalletSettingActivity settingActivity = (AutoDownWalletSettingActivity) this.target;
                Intent intent = new Intent();
                intent.setClass(settingActivity, FirstActivity.class);
                // Opens FirstActivity with a relative page path in the "url" extra, then finishes
                // this screen so it is removed from the back stack.
                intent.putExtra("url", "26000000/xxgl-email.html");
                settingActivity.startActivity(intent);
                settingActivity.finish();
                return;
            case 4:
                SetAutoTopUpActivity setAutoTopUpActivity = (SetAutoTopUpActivity) this.target;
                // backHome decides the path. When it is set, the screen shows loading and sends a
                // confirm request whose callback receives this activity; otherwise the screen
                // closes.
                if (setAutoTopUpActivity.backHome) {
                    setAutoTopUpActivity.showLoading();
                    new ConfirmDialogHelper().request(setAutoTopUpActivity, "", new SetAutoTopUpCallback(setAutoTopUpActivity));
                    return;
                } else {
                    setAutoTopUpActivity.finish();
                    return;
                }
            default:
                WalletAccountActivity walletAccountActivity = (WalletAccountActivity) this.target;
                TopUpActivity.jumpTopUpActivity(walletAccountActivity);
                return;
        }
    }
}
