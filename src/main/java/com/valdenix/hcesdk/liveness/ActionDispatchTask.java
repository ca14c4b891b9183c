/*
 * Runs one of three UI actions on a stored target object, chosen by the mode passed to the
 * constructor. Mode 0 hides the record layout of a FaceLiveness screen. Mode 1 dismisses loading
 * on the auto top-up result screen. Any other mode dismisses loading on the auto top-up setup
 * screen, opens MainActivity and finishes the setup screen.
 */
package com.valdenix.hcesdk.liveness;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.wallet.AutoTopUpResultActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatchTask implements Runnable {
    /**
     * Held as Object and cast in run to the class the mode expects, so a target that doesn't match
     * its mode throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    public ActionDispatchTask(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

   @Override
    public final void run() {
        switch (mode) {

            // ── mode 0 ────────────────────────────────────────────────
            case 0: {
                FaceLiveness liveness = (FaceLiveness) target;
                liveness.rlRecord.setVisibility(View.INVISIBLE);
                break;
            }

            // ── mode 1 ────────────────────────────────────────────────
            case 1: {
                BaseSuperActivity activityAutoTopUpResult =
                        (AutoTopUpResultActivity) target;
                Intrinsics.checkNotNullParameter(activityAutoTopUpResult, "this$0");
                activityAutoTopUpResult.dismissLoading();
                break;
            }

            // ── mode 2 ────────────────────────────────────────────────
            default: {
                SetAutoTopUpActivity setAutoTopUpActivity = (SetAutoTopUpActivity) target;
                Intrinsics.checkNotNullParameter(setAutoTopUpActivity, "this$0");
                setAutoTopUpActivity.dismissLoading();
                Intent intent = new Intent(setAutoTopUpActivity, MainActivity.class);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                // MainActivity forward instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Hands MainActivity a fixed relative page path under the key "url".
                intent.putExtra("url", "000000002/000000002.html");
                setAutoTopUpActivity.startActivity(intent);
                // Finishing after startActivity takes the setup screen off the back stack, so
                // going back from MainActivity doesn't return to it.
                setAutoTopUpActivity.finish();
                break;
            }
        }
    }
}
