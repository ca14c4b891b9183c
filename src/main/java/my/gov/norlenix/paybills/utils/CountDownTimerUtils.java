/*
 * Counts down on a TextView once the caller calls start(). Each tick disables the view and shows
 * whole seconds left; onFinish restores the text read in the constructor and enables the view
 * again.
 */
package my.gov.norlenix.paybills.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown on a code button: while it runs the button is disabled and shows the seconds
 * left ("59s"); at the end its own text and click come back.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;
    private final CharSequence originalText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        // Captured when the timer is built, so a text set on the view afterwards is overwritten at
        // the end.
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setClickable(false);
        // Whole seconds by integer division, e.g. 59400 ms left shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(originalText);
        textView.setEnabled(true);
        textView.setClickable(true);
    }
}
