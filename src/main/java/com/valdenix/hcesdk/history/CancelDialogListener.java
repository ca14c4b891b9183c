/*
 * Dismisses the clicked dialog whatever button was pressed, through one shared stateless instance
 * that any dialog can use.
 */
package com.valdenix.hcesdk.history;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
	public static final CancelDialogListener INSTANCE = new CancelDialogListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
