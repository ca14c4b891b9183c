/*
 * Runs one of three actions by mode. Mode 0 switches a FaceLiveness scan overlay to the active
 * face frame. Mode 1 dismisses loading on the auto top-up result screen, brings MainActivity
 * forward and finishes the result screen. Any other mode shows an AutoTopUpPasswordDialog over the
 * auto top-up setup screen.
 */
package com.valdenix.hcesdk.liveness;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.wallet.AutoTopUpPasswordDialog;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.wallet.AutoTopUpResultActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

public final class LivenessActionTask implements Runnable {
    /**
     * Cast in run to the class each mode expects, so a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    public LivenessActionTask(AppCompatActivity activity, int mode) {
        this.mode = mode;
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
            case 1: {
                AutoTopUpResultActivity activityAutoTopUpResult = (AutoTopUpResultActivity) target;
                Intrinsics.checkNotNullParameter(activityAutoTopUpResult, "this$0");
                activityAutoTopUpResult.dismissLoading();
                Intent intent = new Intent(activityAutoTopUpResult, MainActivity.class);
                // FLAG_ACTIVITY_REORDER_TO_FRONT reuses an existing MainActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Uses the same fixed "url" extra as the other MainActivity launches in this
                // package.
                intent.putExtra("url", "000000002/000000002.html");
                activityAutoTopUpResult.startActivity(intent);
                // Finishing after the launch takes the result screen off the back stack.
                activityAutoTopUpResult.finish();
                break;
            }

            // ── mode 2 ────────────────────────────────────────────────
            default: {
                SetAutoTopUpActivity setAutoTopUpActivity = (SetAutoTopUpActivity) target;
                Intrinsics.checkNotNullParameter(setAutoTopUpActivity, "this$0");
                // A new dialog is built on every run, so running this twice shows two dialogs.
                new AutoTopUpPasswordDialog(setAutoTopUpActivity).show();
                break;
            }
        }
    }
}
