/*
 * Switches the matching screen from its caption to the recording state by hiding the caption and
 * showing the record area and the recording label.
 */
package com.valdenix.hcesdk.liveness;

import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

public final class CaptionHideRunnable implements Runnable {

    public final FaceLivenessMatching matching;

    public CaptionHideRunnable(FaceLivenessMatching matching) {
        this.matching = matching;
    }

    @Override
    public final void run() {
        // GONE rather than INVISIBLE, so the caption also gives up its space in the layout.
        matching.tvCaption.setVisibility(View.GONE);
        matching.rlRecord.setVisibility(View.VISIBLE);
        matching.tvRecording.setVisibility(View.VISIBLE);
    }
}
