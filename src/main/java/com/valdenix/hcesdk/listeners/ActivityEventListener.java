/*
 * Handles two events for a FragmentActivity. A SwitchButton toggle stores the show-money setting,
 * and an observed config map opens an ImageDialog when an app update is flagged.
 */
package com.valdenix.hcesdk.listeners;

import androidx.fragment.app.FragmentActivity;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.dialogs.ImageDialog;
import com.valdenix.hcesdk.util.PreferenceUtils;

import java.util.Map;

import my.gov.norlenix.paybills.activity.MyBaseActivity;
import my.gov.norlenix.paybills.wallet.WalletAccountActivity;

public final class ActivityEventListener implements androidx.lifecycle.Observer, SwitchButton.OnCheckedChangeListener {
    public final Object activity;

    public ActivityEventListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
        // The activity must be a WalletAccountActivity, or this cast throws ClassCastException.
        final WalletAccountActivity walletActivity = (WalletAccountActivity) this.activity;
        if (checked) {
            // The setting is kept as the string "true" or "false", and the same string is
            // persisted under the showMoney key.
            walletActivity.mShowMoney = "true";
        } else {
            walletActivity.mShowMoney = "false";
        }
        PreferenceUtils.putString(walletActivity, "showMoney", walletActivity.mShowMoney);
    }

    @Override
    public void onChanged(Object obj) {
        // This cast requires a MyBaseActivity.
        MyBaseActivity baseActivity = (MyBaseActivity) this.activity;
        Map configMap = (Map) obj;
        // A null map or a missing appUpdateNeeded key shows no dialog, and a non-Boolean value
        // fails the cast.
        if (configMap != null && (Boolean) configMap.getOrDefault("appUpdateNeeded", Boolean.FALSE)) {
            new ImageDialog(baseActivity).show();
        }
    }
}
