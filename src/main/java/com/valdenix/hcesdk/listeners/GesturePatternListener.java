/*
 * Runs the gesture-lock screen of GestureSetActivity. Each finished Lock9View drawing reads and
 * writes the activity's fields and the gesture flag and pattern stored by FingerprintPrefs. When
 * the stored flag is "0", drawings are checked against the saved pattern; in update mode the saved
 * pattern must match before a new one is set. Otherwise a new pattern is set by drawing it twice.
 * State carries across calls, so the order of drawings decides each outcome.
 */
package com.valdenix.hcesdk.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.util.PreferenceUtils;

import my.gov.cn.rrtx.view.Lock9View;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.GestureSetActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.jpush.JpushReceiver;
import my.gov.norlenix.paybills.utils.SpannableStringUtils;

public class GesturePatternListener implements Lock9View.OnPatternListener, Lock9View.CallBack {

    public final GestureSetActivity activity;

    public GesturePatternListener(GestureSetActivity activity) {
        this.activity = activity;
    }

    /**
     * Both Lock9View callbacks route to one handler, so either registration behaves the same.
     */
    @Override
    public void onFinish(String pattern) {
        onPatternComplete(pattern);
    }

    @Override
    public void onPatternComplete(String pattern) {
        // The indicator shows every drawing, including ones rejected below for being too short.
        activity.patternIndicator.setPath(pattern);
        // Drawings shorter than 4 characters are refused before any flag or stored pattern is
        // read, and no state changes.
        if (pattern.length() < 4) {
            activity.tipText.setTextColor(Color.RED);
            activity.tipText.setText(activity.getString(R.string.error_gestures_length));
            activity.tipText.startAnimation(activity.shakeAnimation);
        } else if ("0".equals(FingerprintPrefs.getGestureLockFlag(activity))) {
            // In update mode isEnabled stays true until the saved pattern has matched once. After
            // that, the same two-drawing confirmation as first-time setup runs.
            if (activity.isUpdating) {
                // Updating: the stored pattern is checked first, then the new one is drawn twice
                if (!activity.isEnabled) {
                    // isVerified marks that a first new drawing is held in pendingPattern; a
                    // mismatch keeps it, so the second drawing can be retried.
                    if (activity.isVerified) {
                        if (pattern.equals(activity.pendingPattern)) {
                            FingerprintPrefs.setGestureLockFlag(activity, "0");
                            FingerprintPrefs.saveGesturePattern(activity, pattern);
                            activity.finish();
                        } else {
                            activity.tipText.setTextColor(Color.RED);
                            activity.tipText.setText(activity.getString(R.string.error_gestures_different));
                            activity.tipText.startAnimation(activity.shakeAnimation);
                        }
                    } else {
                        activity.pendingPattern = pattern;
                        activity.tipText.setTextColor(Color.GRAY);
                        activity.tipText.setText(activity.getString(R.string.continue_prompt));
                        activity.isVerified = true;
                    }
                } else if (pattern.equals(FingerprintPrefs.getGesturePattern(activity))) {
                    activity.tipText.setTextColor(Color.GRAY);
                    activity.tipText.setText(activity.getString(R.string.gestures_prompt));
                    activity.isEnabled = false;
                } else {
                    activity.tipText.setTextColor(Color.RED);
                    // Counts from 1 to 4 are shown and then decremented: 2 shows 2 and leaves 1,
                    // then 1 shows 1 and leaves 0, and the next miss at 0 opens the re-login
                    // dialog. A value of 5 or more, or below 0, only turns the tip red.
                    if (activity.remainingAttempts < 5 && activity.remainingAttempts > 0) {
                        String msg = String.format(activity.getString(R.string.login_begin), activity.remainingAttempts);
                        activity.tipText.setText(msg);
                        activity.remainingAttempts--;
                        activity.tipText.startAnimation(activity.shakeAnimation);
                    } else if (activity.remainingAttempts == 0) {
                        activity.tipText.setText(activity.getString(R.string.restart));
                        activity.tipText.startAnimation(activity.shakeAnimation);
                        activity.tipText.startAnimation(activity.shakeAnimation);
                        SpannableStringBuilder msgSpannable = SpannableStringUtils.getBuilder("Invalid pattern", activity)
                                .setProportion(1.2f)
                                .append("\nPlease Re-login", activity)
                                .create();
                        DialogUtils.showMessageDialog(activity, msgSpannable, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Re-login clears the login token and the gesture flag to empty
                                // strings, so the flag is no longer "0" when this screen runs
                                // again, then returns to MainActivity.
                                PreferenceUtils.putString(activity.getApplication(), "loginToken", "");
                                FingerprintPrefs.setGestureLockFlag(activity.getApplicationContext(), "");
                                activity.startActivity(new Intent(activity, MainActivity.class));
                                activity.finish();
                                JpushReceiver.Notification_type = "";
                            }
                        }, activity.getString(R.string.re_login));
                    }
                }
            } else if (pattern.equals(FingerprintPrefs.getGesturePattern(activity))) {
                // On the unlock path a match sets the flag to "1" and closes the screen.
                FingerprintPrefs.setGestureLockFlag(activity, "1");
                activity.finish();
            } else {
                activity.tipText.setTextColor(Color.RED);
                // This uses the same attempt rule as the update-mode check: counts 1 to 4 are
                // shown then decremented, and 0 opens the re-login dialog.
                if (activity.remainingAttempts < 5 && activity.remainingAttempts > 0) {
                    String msg = String.format(activity.getString(R.string.login_begin), activity.remainingAttempts);
                    activity.tipText.setText(msg);
                    activity.remainingAttempts--;
                    activity.tipText.startAnimation(activity.shakeAnimation);
                } else if (activity.remainingAttempts == 0) {
                    activity.tipText.setText(activity.getString(R.string.restart));
                    activity.tipText.startAnimation(activity.shakeAnimation);
                    SpannableStringBuilder msgSpannable = SpannableStringUtils.getBuilder("Invalid pattern", activity)
                            .setProportion(1.2f)
                            .append("\nPlease Re-login", activity)
                            .create();
                    DialogUtils.showMessageDialog(activity, msgSpannable, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears the token and the gesture flag before finishing, as in the
                            // update-mode dialog.
                            PreferenceUtils.putString(activity.getApplication(), "loginToken", "");
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            FingerprintPrefs.setGestureLockFlag(activity.getApplicationContext(), "");
                            activity.finish();
                            JpushReceiver.Notification_type = "";
                        }
                    }, activity.getString(R.string.re_login));
                }
            }
        } else if (activity.isVerified) {
            // Second drawing must match the first one
            if (pattern.equals(activity.pendingPattern)) {
                // Only a matching second drawing saves the pattern and sets the flag to "0", which
                // puts later visits on the verify path.
                FingerprintPrefs.setGestureLockFlag(activity, "0");
                FingerprintPrefs.saveGesturePattern(activity, pattern);
                activity.finish();
            } else {
                activity.tipText.setTextColor(Color.RED);
                activity.tipText.setText(activity.getString(R.string.error_gestures_old_different));
                activity.tipText.startAnimation(activity.shakeAnimation);
            }
        } else {
            // The first drawing of a new pattern is held in memory only until it is confirmed;
            // nothing is persisted yet.
            activity.pendingPattern = pattern;
            activity.tipText.setTextColor(Color.GRAY);
            activity.tipText.setText(activity.getString(R.string.continue_prompt));
            activity.isVerified = true;
        }
    }
}
