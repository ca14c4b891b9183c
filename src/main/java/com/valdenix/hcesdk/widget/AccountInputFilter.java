/*
 * Input filter for an AccountEditText that handles insertions only: typing at the end may gain a
 * leading space, and typing in the middle passes the resulting text to the edit text.
 */
package com.valdenix.hcesdk.widget;

import android.text.InputFilter;
import android.text.Spanned;

import my.gov.norlenix.paybills.widget.AccountEditText;

public class AccountInputFilter implements InputFilter {
	public final AccountEditText editText;

	public AccountInputFilter(AccountEditText editText) {
		this.editText = editText;
	}

	@Override
	public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
		// 如果是删除文本，则直接不走这里
		if (destStart != destEnd) {
			return null;
		}
		// At the end of the text, returning " " + source replaces the typed characters, so the
		// space lands before them.
		if (destStart >= dest.toString().length()) {
			if (editText.needsSpaceAt(destStart)) {
				return " " + source;
			}
		} else {
			// Builds the text as it would read after the insertion; returning null keeps the typed
			// input unchanged.
			StringBuffer sb = new StringBuffer(dest);
			sb.insert(destStart, source);
			AccountEditText._access$100(editText, sb);
		}
		return null;
	}
}
