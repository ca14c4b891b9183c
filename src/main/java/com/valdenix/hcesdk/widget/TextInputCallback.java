/*
 * Callback pair for text input: committed text, and per-change notices with TextWatcher-style
 * offsets.
 */
package com.valdenix.hcesdk.widget;

public interface TextInputCallback {
	void onTextCommitted(CharSequence text);

	void onTextChanged(CharSequence text, int start, int before, int count);
}
