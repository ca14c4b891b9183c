/*
 * Timer task that makes a VerificationCodeEditText's cursor blink: each run flips cursorVisible.
 */
package com.valdenix.hcesdk.widget;

import java.util.TimerTask;

import my.gov.norlenix.paybills.widget.VerificationCodeEditText;

public class CursorBlinkTask extends TimerTask {
	public final VerificationCodeEditText editText;

	public CursorBlinkTask(VerificationCodeEditText editText) {
		this.editText = editText;
	}

	@Override
	public void run() {
		this.editText.cursorVisible = !this.editText.cursorVisible;
		// TimerTask runs on the Timer's thread, and postInvalidate can be called from a thread
		// other than the UI thread.
		this.editText.postInvalidate();
	}
}
