package com.valdenix.hcesdk.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.OverduePointsActivity;
import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.egift.GiftPayActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;
import my.gov.norlenix.paybills.wallet.ShowTopUpActivity;

/** Click listener that picks its behaviour for the target screen by {@code action}. */
public final class TopUpNavClickListener implements View.OnClickListener {
    /**
     * 0 to 3 pick a screen; any other value is treated as ShowTopUpActivity.
     */
    public final int action;
    public final Object element;

    public TopUpNavClickListener(AppCompatActivity appCompatActivity, int i) {
        this.action = i;
        this.element = appCompatActivity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                OverduePointsActivity.finishActivityOnClick((OverduePointsActivity) this.element, it);
                return;
            case 1:
                Activity it2 = (GiftPayActivity) this.element;
                int i = GiftPayActivity.FLAG_NONE;
                KotlinIntrinsics.checkNotNullParameter(it2, "this$0");
                it2.finish();
                return;
            case 2:
                Activity it3 = (NfcPaySettingActivity) this.element;
                int i2 = NfcPaySettingActivity.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(it3, "this$0");
                it3.finish();
                return;
            case 3:
                Activity it4 = (TopUpWaitActivity) this.element;
                TopUpWaitActivity.Companion companion = TopUpWaitActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(it4, "this$0");
                Intent intent = new Intent();
                intent.setClass(it4, MainActivity.class);
                // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, returning to an existing MainActivity and
                // closing everything above it.
                intent.setFlags(67108864);
                it4.startActivity(intent);
                // Unlike the similar branch in ActionDialogClickListener, this one also finishes
                // the wait screen.
                it4.finish();
                return;
            default:
                Activity it5 = (ShowTopUpActivity) this.element;
                int i3 = ShowTopUpActivity.DEFAULT_CODE;
                KotlinIntrinsics.checkNotNullParameter(it5, "this$0");
                it5.finish();
                return;
        }
    }
}
