/*
 * Runnable that performs one of two view actions, chosen by type. Type 0 hides the record layout
 * of the automatic liveness screen and resets its overlay to the face frame image. Any other type
 * dismisses loading on the account unsuspend screen.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateRunnable implements Runnable {

    @Override
    public final void run() {
        // target is cast according to type, so pairing a type with the other activity throws
        // ClassCastException on the UI thread.
        switch (this.type) {
            case 0: {
                FaceLivenessMatchingAuto a = (FaceLivenessMatchingAuto) this.target;
                a.rlRecord.setVisibility(View.INVISIBLE);
                a.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                return;
            }
            default: {
                UnsuspendAccountActivity a = (UnsuspendAccountActivity) this.target;
                // Throws if the cast activity is null, before dismissLoading is called.
                Intrinsics.checkNotNullParameter(a, "this$0");
                a.dismissLoading();
            }
        }
    }

    public final int type;
    public final Object target;

    public ViewUpdateRunnable(AppCompatActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }
}
