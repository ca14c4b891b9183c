package com.valdenix.hcesdk.dialog;

import android.content.DialogInterface;

import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;

public final class TimerRestartListener implements DialogInterface.OnClickListener {
    public final PassportNFCEkyc.NfcReadCallback timerHolder;

    public TimerRestartListener(PassportNFCEkyc.NfcReadCallback timerHolder) {
        this.timerHolder = timerHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        timerHolder.passport.startTimer();
    }
}
