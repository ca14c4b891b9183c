/*
 * Cancel button of a WheelPickerDialog: closes the dialog without calling its callback.
 */
package com.valdenix.hcesdk.widget;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
	public final WheelPickerDialog dialog;

	public DismissClickListener(WheelPickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
