/*
 * Click handler for the forgot-pattern action on the gesture login screen.
 */
package com.valdenix.hcesdk.listeners;

import android.content.Intent;
import android.view.View;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.FingerprintPrefs;

import my.gov.norlenix.paybills.activity.GestureLoginActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.jpush.JpushReceiver;

/**
 * "Forgot pattern" on the gesture login screen: drops the login token and the gesture state, then
 * returns to MainActivity for a password login.
 */
public class GestureForgotClickListener implements View.OnClickListener {

    public final GestureLoginActivity activity;

    public GestureForgotClickListener(GestureLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Overwrites the token with an empty string instead of removing the key.
        ChecksumRegistry.putString(activity.getApplication(), "loginToken", "");
        FingerprintPrefs.setGestureState(activity.getApplicationContext(), "");
        // The static notification type is cleared as well, so the screen started next begins
        // without it.
        JpushReceiver.Notification_type = "";
        // A new MainActivity is started first and this screen is then finished, so it does not
        // stay on the back stack.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
