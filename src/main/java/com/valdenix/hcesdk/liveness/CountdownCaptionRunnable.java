/*
 * Shows the ready countdown caption by formatting the matching screen's current count into a
 * string resource.
 */
package com.valdenix.hcesdk.liveness;

import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;

public final class CountdownCaptionRunnable implements Runnable {

    public final FaceLivenessMatching matching;

    public CountdownCaptionRunnable(FaceLivenessMatching matching) {
        this.matching = matching;
    }

    @Override
    public final void run() {
        // The count is read when the runnable runs, not when it is built, so reposting the same
        // instance shows the latest value.
        String caption = matching.getResources().getString(R.string.instruction_liveness_ready_5s, matching.count);
        matching.tvCaption.setText(caption);
    }
}
