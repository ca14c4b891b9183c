/*
 * Handles two clicks: going back from the profile screen, or hiding the NFC pay panel on the NFC
 * payment screen.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.MyProfileActivity;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.nfc.NfcPayActivity;

/** Click listener that picks its behaviour for the target screen by {@code action}. */
public final class ProfileNfcClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Screen the click acts on; action 0 needs the profile screen, and any other value needs the
     * NFC payment screen.
     */
    public final Object element;

    public ProfileNfcClickListener(AppCompatActivity element, int action) {
        this.action = action;
        this.element = element;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MyProfileActivity.onBackClick((MyProfileActivity) this.element, view);
                return;
            default:
                NfcPayActivity nfcPayActivity = (NfcPayActivity) this.element;
                // Throws if the screen is null, before its panel is looked up. The panel is hidden
                // with GONE, so it also gives up its layout space.
                Intrinsics.checkNotNullParameter(nfcPayActivity, "this$0");
                ((ConstraintLayout) nfcPayActivity.findViewById(R.id.nfcPayCl)).setVisibility(View.GONE);
                return;
        }
    }
}
