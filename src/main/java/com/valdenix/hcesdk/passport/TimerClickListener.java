/*
 * Holds the PassportNFC activity and calls its startTimer on any click; the dialog and the button
 * index are ignored.
 */
package com.valdenix.hcesdk.passport;

import android.content.DialogInterface;

import com.obrarel.ekyc110.nfc.PassportNFC;

/**
 * Dialog button that restarts the read timer.
 */
public final class TimerClickListener implements DialogInterface.OnClickListener {
    public final PassportNFC activity;

    public TimerClickListener(PassportNFC passportNFC) {
        this.activity = passportNFC;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.startTimer();
    }
}
