package com.valdenix.hcesdk.passport;

import android.content.DialogInterface;

import com.obrarel.ekyc110.nfc.PassportNFC;

/**
 * Dialog button that restarts the timer through the read handler's outer reference.
 */
public final class TimerClickListener implements DialogInterface.OnClickListener {
    public final PassportNFC.ReadHandler handler;

    public TimerClickListener(PassportNFC.ReadHandler readHandler) {
        this.handler = readHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.outer.startTimer();
    }
}
