/*
 * Routes a view click to one of three actions chosen by an integer kind fixed at construction,
 * casting the stored target to the type that kind expects. Kind 0 starts a face-match image
 * capture. Kind 1 hides the wallet download banner and opens the auto-download settings screen.
 * Any other value forwards the click to the dialog's left-button callback. A target whose type
 * does not match its kind fails with a ClassCastException on click, not at construction.
 */
package com.valdenix.hcesdk.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.facetrack.FaceMatch;
import com.obrarel.ekyc110.root.CameraBaseActivity;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

import om.rrtx.mobile.rrtxcommon.dialog.DoubleDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and must be paired with a target of that branch's type.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The kind given at construction selects which target action runs.
        switch (this.kind) {
            case 0:
                // FaceMatch is used through its CameraBaseActivity type.
                CameraBaseActivity faceMatch = (FaceMatch) this.target;
                faceMatch.takeImage();
                return;
            case 1:
                WalletAccountActivity walletActivity = (WalletAccountActivity) this.target;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                ((ConstraintLayout) walletActivity.findViewById(R.id.downWalletCl)).setVisibility(View.GONE);
                walletActivity.startActivity(new Intent(walletActivity, AutoDownWalletSettingActivity.class));
                return;
            default:
                DoubleDialog.invokeLeftCallback((DoubleDialog) this.target, view);
                return;
        }
    }
}
