/*
 * Confirm button of a WheelPickerDialog: reports the entry at the wheel's current index to the
 * dialog's callback, then closes the dialog.
 */
package com.valdenix.hcesdk.widget;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
	public final WheelPickerDialog dialog;

	public ConfirmClickListener(WheelPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int currentItem = dialog.wheelView.getCurrentIndex();
		String item = (String)dialog.wheelView.getItem(currentItem);
		if (dialog.callback != null) {
			// The first argument is always null, and the entry string is passed as the value.
			dialog.callback.onItemSelected((String)null, item);
		}
		// The dialog closes even when no callback is set.
		dialog.dismiss();
	}
}
