/*
 * Removes the last character of a CodeInputView's code when the delete key is released.
 */
package com.valdenix.hcesdk.widget;

import android.view.KeyEvent;
import android.view.View;

import my.gov.norlenix.paybills.widget.CodeInputView;

public class CodeInputKeyListener implements View.OnKeyListener {
	public final CodeInputView codeInput;

	public CodeInputKeyListener(CodeInputView codeInput) {
		this.codeInput = codeInput;
	}

	@Override
	public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acting only on ACTION_UP makes one press delete one character, and the length check
		// skips an empty code.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP && this.codeInput.currentCode.length() > 0) {
			this.codeInput.deleteLastChar();
		}

		// Returning false leaves the key event unconsumed, so other handlers still receive it.
		return false;
	}
}
