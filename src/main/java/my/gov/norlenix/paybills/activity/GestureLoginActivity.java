/*
 * Unlocks the app with the stored gesture pattern. Each finished drawing is echoed on the
 * indicator and compared with FingerprintPrefs.getGesturePattern. A match shows progress and runs
 * ConfirmDialogHelper.checkApp, and only its success opens MainActivity on the next page and
 * closes this screen. Misses count remainingAttempts down; once it reaches zero, every further
 * miss shows a dialog that clears the login token, the gesture state and the notification type
 * before returning to MainActivity.
 */
package my.gov.norlenix.paybills.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.listeners.GestureForgotClickListener;

import my.gov.cn.rrtx.view.Lock9View;
import my.gov.cn.rrtx.view.LockIndicator;
import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.jpush.JpushReceiver;
import my.gov.norlenix.paybills.utils.SpannableStringUtils;

/**
  Log in with gesture password
 */

public class GestureLoginActivity extends BaseWVActivity {
    public TextView errorText;
    public Lock9View.CallBack listener = new Lock9View.CallBack() {
        @Override
        public void onFinish(String pattern) {

            // Set before the comparison, so wrong attempts are shown as well.
            patternIndicator.setPath(pattern);

            if (pattern.equals(FingerprintPrefs.getGesturePattern(GestureLoginActivity.this))) {
                showProgressDialog();
                // The id checked here matches the directory of the page opened on success.
                new ConfirmDialogHelper().checkApp(GestureLoginActivity.this, "000000002", new FlowCallback() {
                    @Override
                    public void onFail(String msg) {
                        // On failure only the progress dialog is closed and the user stays on this
                        // screen.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.setClass(GestureLoginActivity.this, MainActivity.class);
                        // Removes the activities above an existing MainActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("url", "000000002/000000002.html");
                        startActivity(intent);
                        GestureLoginActivity.this.finish();
                    }
                });

            } else {
                errorText.setTextColor(Color.RED);

                // remainingAttempts starts at 4, so misses one to four show 4, 3, 2 and 1 and
                // decrement it each time. The fifth miss finds 0 and takes the next branch. A
                // value of 5 or more would match neither branch and only turn the text red.
                if (remainingAttempts < 5 && remainingAttempts > 0) {
                    String errorMessage = String.format(GestureLoginActivity.this.getString(R.string.error_pwd_many), GestureLoginActivity.this.remainingAttempts);
                    errorText.setText(errorMessage);
                    remainingAttempts--;
                    errorText.startAnimation(shakeAnimation);

                }else if (remainingAttempts == 0){
                    String errorMessage_text = String.format(GestureLoginActivity.this.getString(R.string.error_pwd_many), remainingAttempts);
                    errorText.setText(errorMessage_text) ;
                    errorText.startAnimation(shakeAnimation);

                    // Confirming the dialog empties the stored login token and gesture state,
                    // resets JpushReceiver.Notification_type, opens MainActivity without extras
                    // and finishes this screen.
                    DialogUtils.showMessageDialog(GestureLoginActivity.this, SpannableStringUtils.getBuilder("Invalid pattern", GestureLoginActivity.this).setProportion(1.2f)
                            .append("\nPlease Re-login", GestureLoginActivity.this).create(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChecksumRegistry.putString(GestureLoginActivity.this.getApplication(), "loginToken", "");
                            GestureLoginActivity.this.startActivity(new Intent(GestureLoginActivity.this, MainActivity.class));
                            FingerprintPrefs.setGestureState(GestureLoginActivity.this.getApplicationContext(), "");
                            JpushReceiver.Notification_type = "";
                            GestureLoginActivity.this.finish();
                        }
                    }, GestureLoginActivity.this.getString(R.string.appraise));
                }
            }
        }
    };
    public TextView forgotText;
    public Lock9View patternView;
    public LockIndicator patternIndicator;
    public TranslateAnimation shakeAnimation;
    public int remainingAttempts = 4;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_gesture_confirm);

        // Moves the text 40 pixels left over 50 ms; with repeat mode 2 (reverse) and 5 repeats it
        // runs six legs back and forth, about 300 ms in all, which makes the shake.
        this.shakeAnimation = new TranslateAnimation(0.0f, -40.0f, 0.0f, 0.0f);
        this.shakeAnimation.setInterpolator(new OvershootInterpolator());
        this.shakeAnimation.setDuration(50);
        this.shakeAnimation.setRepeatCount(5);
        this.shakeAnimation.setRepeatMode(2);
        this.errorText = findViewById(R.id.pwd_error_tip);
        this.forgotText = findViewById(R.id.pwd_forget_text);
        this.patternView = findViewById(R.id.activity_gesture_confirm);
        this.patternIndicator = findViewById(R.id.lockIndicator);
        this.forgotText.setOnClickListener(new GestureForgotClickListener(this));
        // The drawn track is visible only when the show-path preference is "0".
        this.patternView.setShow("0".equals(FingerprintPrefs.getShowGesturePath(this)));
        // Registered last, after every view the callback touches has been found.
        this.patternView.setCallBack(this.listener);

    }
}
