/*
 * Restarts the passport activity's timer through startTimer when the dialog is clicked, and
 * ignores which button it was.
 */
package com.valdenix.hcesdk.dialog;

import android.content.DialogInterface;

import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;

public final class TimerRestartListener implements DialogInterface.OnClickListener {
    public final PassportNFCEkyc passport;

    public TimerRestartListener(PassportNFCEkyc passport) {
        this.passport = passport;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        passport.startTimer();
    }
}
