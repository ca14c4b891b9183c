/*
 * Runs one of three deferred UI actions on its target, chosen by the type code given at
 * construction. Type 0 hides a progress bar. Type 1 switches the face liveness instruction to its
 * smile-and-blink text with the active frame. Any other type replaces the registration activity's
 * additional fragment with a new document fragment and updates the step indicators.
 */
package com.valdenix.hcesdk.widget2;

import androidx.core.widget.ContentLoadingProgressBar;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;

import my.gov.norlenix.paybills.unionay.UnionPayDocumentFragment;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;

public final class TakeVideoRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TakeVideoRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.target;
                progressBar.hide();
                break;
            case 1:
                FaceLivenessMatchingAuto faceLiveness = (FaceLivenessMatchingAuto) this.target;
                faceLiveness.tvInstruction.setText(R.string.instruction_liveness_mlkit_smile_blink);
                faceLiveness.ivIdScanOverlay.setImageResource(R.mipmap.face_frame_active);
                break;
            default:
                UnionPayRegisterActivity activity = (UnionPayRegisterActivity) this.target;
                // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named additionalFragment is
                // popped along with those above it.
                activity.getSupportFragmentManager().popBackStack("additionalFragment", 1);
                UnionPayDocumentFragment documentFragment = new UnionPayDocumentFragment();
                activity.additionalFragment = documentFragment;
                // The callback is set to the activity before the fragment is added.
                documentFragment.callback = activity;
                activity.addFragment(documentFragment, "additionalFragment");
                // Step icons become blue, light blue and grey; labels one and two turn bold and
                // label three normal.
                activity.stepOneIcon.setImageResource(my.gov.norlenix.paybills.R.drawable.step_blue);
                activity.stepTwoIcon.setImageResource(my.gov.norlenix.paybills.R.drawable.step_light_blue);
                activity.stepThreeIcon.setImageResource(my.gov.norlenix.paybills.R.drawable.step_grey);
                activity.makeBold(activity.stepOneLabel);
                activity.makeBold(activity.stepTwoLabel);
                activity.makeNormal(activity.stepThreeLabel);
                break;
        }
    }
}
