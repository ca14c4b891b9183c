/*
 * Handles a dialog button click according to the mode given at construction. Mode 0 restarts a
 * CountDownTimer held as the target. Every other mode treats the target as a
 * HistoryDetailsActivity and asks PermissionHelper for permissions with request code 0.
 */
package com.valdenix.hcesdk.dialog;

import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;

import com.valdenix.hcesdk.permission.PermissionHelper;

import java.util.Objects;

import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Any value other than 0 takes the permission path, so the target's type must match the mode
     * or the cast in onClick throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public DialogActionListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // The target is the passport screen's read timer; retry runs it again.
                CountDownTimer timer = (CountDownTimer) target;
                timer.start();
                break;

            default:
                HistoryDetailsActivity instance = (HistoryDetailsActivity) target;
                Objects.requireNonNull(instance);

                // Android 13 (API 33) and later use a separate permission list from older
                // releases, and both calls pass request code 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    String[] permissions = {};
                    PermissionHelper.requestPermissions(instance, permissions, 0);
                } else {
                    String[] legacyPermissions = {};
                    PermissionHelper.requestPermissions(instance, legacyPermissions, 0);
                }
                break;

        }
    }
}
