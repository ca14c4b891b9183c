/*
 * Dialog button handler that ends the face liveness display screen as cancelled whichever button
 * was pressed, because the which value is ignored.
 */
package com.valdenix.hcesdk.liveness;

import android.content.DialogInterface;

import com.obrarel.ekyc110.faceliveness.FaceLivenessDisplay;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final FaceLivenessDisplay display;

    public CancelClickListener(FaceLivenessDisplay display) {
        this.display = display;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        display.finishWithCancel();
    }
}
