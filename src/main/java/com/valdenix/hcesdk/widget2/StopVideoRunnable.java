/*
 * Runs one of four deferred UI actions on its target, chosen by the type code given at
 * construction. Type 0 shows a progress bar, and type 1 updates the face liveness instruction and
 * overlay. Type 2 opens the gift collection list and marks the gift open. Any other type handles
 * an empty face video on the registration activity. The target must match the class its type
 * expects, or run throws ClassCastException.
 */
package com.valdenix.hcesdk.widget2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public final class StopVideoRunnable implements Runnable {
    public final int type;
    public final Object target;

    public StopVideoRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.target;
                // Clearing mStartTime and mDismissed means a hide before the show runs takes
                // effect at once. It also means the delayed show in RecordDoneRunnable type 0 is
                // not suppressed.
                // mPostedShow keeps repeated calls from posting twice; RecordDoneRunnable type 0
                // and ActionRunnable type 0 clear it.
                progressBar.show();
                break;
            case 1:
                FaceLivenessMatchingAuto faceLiveness = (FaceLivenessMatchingAuto) this.target;
                // Switches the instruction to its hold text and the overlay to the active frame.
                faceLiveness.tvInstruction.setText(R.string.instruction_liveness_mlkit_hold);
                faceLiveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                break;
            case 2:
                IntoGiftActivity activity = (IntoGiftActivity) this.target;
                // The extras are read here, before mIsOpen is set true below, so the launched list
                // receives the previous value of mIsOpen. It also receives the gift number and 2
                // under ApiUrls.EXTRA_KEY.
                activity.startActivity(new Intent(activity, GiftCollectionListActivity.class).putExtra("giftNo", activity.getMGiftNo()).putExtra("isOpen", activity.mIsOpen).putExtra(ApiUrls.EXTRA_KEY, 2));
                // areEqual is null-safe, so a null status also counts as not equal to 3 and shows
                // the tip.
                if (!Intrinsics.areEqual(activity.getMStatus(), "3")) {
                    ((TextView) activity.findViewById(my.gov.norlenix.paybills.R.id.GiftReceiveTipTv)).setVisibility(View.VISIBLE);
                    ((TextView) activity.findViewById(my.gov.norlenix.paybills.R.id.GiftReceiveTipTv)).setText("Tap to view eGift details");
                    ((ImageView) activity.findViewById(my.gov.norlenix.paybills.R.id.giftOpenIconIv)).setImageResource(my.gov.norlenix.paybills.R.mipmap.detail_gift_2);
                }
                activity.mIsOpen = true;
                break;
            default:
                UnionPayRegisterActivity registerActivity = (UnionPayRegisterActivity) this.target;
                registerActivity.dismissLoading();
                // Shows a toast after dismissing loading, then logs the message and the session id
                // and records an exception with the same text.
                NewToastUtils.show(registerActivity, "Face video is empty");
                CrashlyticsUtils.log("UnionPay eKyc: Face video is empty");
                CrashlyticsUtils.log("Session Id: " + registerActivity.sessionId);
                CrashlyticsUtils.recordException("UnionPay eKyc: Face video is empty");
                break;
        }
    }
}
