/*
 * Reaches the activity through a PassportReadTask's outer field and calls startTimer on any click,
 * whichever button was pressed.
 */
package com.valdenix.hcesdk.passport;

import android.content.DialogInterface;

import com.obrarel.ekyc110.nfc.PassportNFC;

public final class TimerClickListenerAlt implements DialogInterface.OnClickListener {
    public final PassportNFC.PassportReadTask task;

    public TimerClickListenerAlt(PassportNFC.PassportReadTask passportReadTask) {
        this.task = passportReadTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.task.outer.startTimer();
    }
}
