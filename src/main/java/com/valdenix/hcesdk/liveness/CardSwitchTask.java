/*
 * Runs one of four UI actions on a stored target, chosen by mode. Mode 0 hides a FaceLiveness
 * record layout and resets its scan overlay to the plain face frame. Mode 1 attaches a history
 * list's empty view and loads its data. Mode 2 flips the default switch on a card detail screen.
 * Any other mode dismisses loading on the auto top-up setup screen. Each mode casts the target to
 * its own class, so a mismatched pair throws ClassCastException.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.suke.widget.SwitchButton;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.history.HistoryListFragment;
import my.gov.norlenix.paybills.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;
import my.gov.norlenix.paybills.wallet.SetAutoTopUpActivity;

public final class CardSwitchTask implements Runnable {
    public final Object target;
    public final int mode;

    public CardSwitchTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

   @Override
    public final void run() {
        switch (mode) {

            // ── mode 0 ────────────────────────────────────────────────
            case 0: {
                FaceLiveness liveness = (FaceLiveness) target;
                liveness.rlRecord.setVisibility(View.INVISIBLE);
                liveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame);
                break;
            }

            // ── mode 1 ────────────────────────────────────────────────
            case 1: {
                HistoryListFragment historyListFragment = (HistoryListFragment) target;
                historyListFragment.recyclerView.setEmptyView(
                        historyListFragment.emptyLayout);
                // The empty view is attached before loadData is called.
                historyListFragment.loadData();
                break;
            }

            // ── mode 2 ────────────────────────────────────────────────
            case 2: {
                CardDetailActivity cardDetailActivity = (CardDetailActivity) target;
                Intrinsics.checkNotNullParameter(cardDetailActivity, "this$0");
                // The switch is looked up twice: once to read its checked state and once to set
                // the opposite, so a checked switch becomes unchecked and an unchecked one becomes
                // checked.
                int switchId = R.id.defaultSb;
                ((SwitchButton) cardDetailActivity.findViewById(switchId)).setChecked(
                        !((SwitchButton) cardDetailActivity.findViewById(switchId)).isChecked());
                break;
            }

            // ── mode 3 ────────────────────────────────────────────────
            default: {
                // Any mode other than 0, 1 or 2 reaches this branch.
                BaseSuperActivity setAutoTopUpActivity = (SetAutoTopUpActivity) target;
                Intrinsics.checkNotNullParameter(setAutoTopUpActivity, "this$0");
                setAutoTopUpActivity.dismissLoading();
                break;
            }
        }
    }
}
