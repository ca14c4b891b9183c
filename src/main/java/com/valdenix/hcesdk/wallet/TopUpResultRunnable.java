/*
 * Closes ShowTopUpActivity's password dialog, if one exists, and opens AutoTopUpResultActivity
 * with status "01" and backHome false.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Intent;

import my.gov.norlenix.paybills.wallet.AutoTopUpResultActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TopUpResultRunnable implements Runnable {
    @NotNull
    public final ShowTopUpActivity activity;

    public TopUpResultRunnable(@NotNull ShowTopUpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ShowTopUpActivity owner = this.activity;
        Intrinsics.checkNotNullParameter(owner,  "this$0");
        if (owner.psdDialog != null) {
            owner.psdDialog.dismiss();
        }
        // With no psdDialog both steps are skipped and only the result screen is started.
        if (owner.psdDialog != null) {
            owner.psdDialog.passwordView.cancelPassword();
        }
        // The result screen is started without finishing this activity.
        owner.startActivity(new Intent(owner, AutoTopUpResultActivity.class).putExtra("backHome", false).putExtra("status", "01"));
    }
}
