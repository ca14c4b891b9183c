/*
 * Runs one of two UI updates by mode. Mode 0 switches a FaceLiveness scan overlay to the active
 * face frame. Any other mode turns an auto-down wallet setting screen into its email statement
 * view: it shows the email section, hides the auto-down section, retitles the screen, and fills
 * the subscription texts according to isChecked and emailUrl.
 */
package com.valdenix.hcesdk.liveness;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import my.gov.norlenix.paybills.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;

public final class UiUpdateTask implements Runnable {
    public final Object target;
    public final int mode;

    public UiUpdateTask(AppCompatActivity activity, int kind) {
        this.mode = kind;
        this.target = activity;
    }

   @Override
    public final void run() {
        switch (mode) {

            // ── mode 0 ────────────────────────────────────────────────
            case 0: {
                FaceLiveness liveness = (FaceLiveness) target;
                liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                break;
            }

            // ── mode 1 ────────────────────────────────────────────────
            default: {
                AutoDownWalletSettingActivity activityAutoDownWalletSetting =
                        (AutoDownWalletSettingActivity) target;
                // Setting GONE on the auto-down section removes it from the layout, so the email
                // section takes its place.
                Intrinsics.checkNotNullParameter(activityAutoDownWalletSetting, "this$0");
                ((ConstraintLayout) activityAutoDownWalletSetting.findViewById(R.id.receiveEmailCl)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) activityAutoDownWalletSetting.findViewById(R.id.autoDownCl)).setVisibility(View.GONE);
                ((TextView) activityAutoDownWalletSetting.findViewById(R.id.tv_base_title)).setText(activityAutoDownWalletSetting.getString(R.string.string_ewallet_statement));
                // isChecked picks the text set. When true, the subscribed message shows emailUrl
                // on a new line in a dark font and the verify view is hidden with INVISIBLE, which
                // keeps its space. When false, the unsubscribed message is shown and the verify
                // view is made visible.
                if (activityAutoDownWalletSetting.isChecked) {
                    ((TextView) activityAutoDownWalletSetting.findViewById(R.id.auto_emailTip)).setText("Monthly Statement Subscribed");
                    ((TextView) activityAutoDownWalletSetting.findViewById(R.id.emailInfo)).setText(Html.fromHtml("Your monthly eWallet statement will be sent to <br /><font color=#121212>" + activityAutoDownWalletSetting.emailUrl + "</font>"));
                    ((TextView) activityAutoDownWalletSetting.findViewById(R.id.emailVerify)).setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) activityAutoDownWalletSetting.findViewById(R.id.auto_emailTip)).setText("Monthly Statement Unsubscribed");
                    ((TextView) activityAutoDownWalletSetting.findViewById(R.id.emailInfo)).setText("You will stop receiving your monthly eWallet statement.");
                    ((TextView) activityAutoDownWalletSetting.findViewById(R.id.emailVerify)).setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
