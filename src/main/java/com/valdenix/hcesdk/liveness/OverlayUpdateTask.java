/*
 * Runnable with two modes that apply prepared data to a screen. Mode 0 sets a bitmap payload on a
 * face-liveness camera overlay. Any other mode swaps the roles of target and payload: it pushes a
 * bank-card list into an activity's adapter, or reveals the activity's empty layout when the list
 * is empty.
 */
package com.valdenix.hcesdk.liveness;

import android.graphics.Bitmap;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;

import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.MyBankCardActivity;

public final class OverlayUpdateTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int mode;

    public OverlayUpdateTask(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                final FaceLivenessMatchingHMS livenessMatching = (FaceLivenessMatchingHMS) target;
                final Bitmap overlayBitmap = (Bitmap) payload;
                livenessMatching.cameraOverlay.setImageBitmap(overlayBitmap);
                break;
            default:
                // In this branch the target is the list and the payload is the activity, the
                // reverse of mode 0.
                List list = (List)this.target;
                MyBankCardActivity activity = (MyBankCardActivity)this.payload;
                Intrinsics.checkNotNullParameter(list, "$list");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!list.isEmpty()) {
                    MyBankCardActivity.BankCardAdapter bankCardAdapter = activity.mAdapter;
                    // When the adapter is null the list is not applied, and the empty state is not
                    // shown either.
                    if (bankCardAdapter != null) {
                        // The adapter's field takes the same list reference, and the full refresh
                        // then redraws every row.
                        bankCardAdapter.bankCards = list;
                        bankCardAdapter.notifyDataSetChanged();
                    }
                } else {
                    // No cards: show the empty state
                    ((ConstraintLayout)activity.findViewById(R.id.emptyCl)).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
