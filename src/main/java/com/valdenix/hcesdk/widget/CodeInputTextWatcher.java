/*
 * Feeds a CodeInputView from its text field, which is expected to hold at most one character at a
 * time.
 */
package com.valdenix.hcesdk.widget;

import android.text.Editable;
import android.text.TextWatcher;

import my.gov.norlenix.paybills.widget.CodeInputView;

public class CodeInputTextWatcher implements TextWatcher {
	public final CodeInputView editView;

	public CodeInputTextWatcher(CodeInputView editView) {
		this.editView = editView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A single character is passed to updateCode while the code is shorter than maxLength,
		// followed by the view's _access$300 and _access$400 with true.
		if (s.length() == 1 && this.editView.currentCode.length() < this.editView.maxLength) {
			this.editView.updateCode(s.toString());
			CodeInputView._access$300(this.editView);
			CodeInputView._access$400(this.editView, true);
		} else if (s.length() == 0) {
			this.editView.updateCode((String)null);
			CodeInputView._access$300(this.editView);
			CodeInputView._access$400(this.editView, false);
		}
	}
}
