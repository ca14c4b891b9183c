/*
 * Dismisses the clicked dialog for any button, so one shared static instance can serve every
 * dialog that needs plain closing.
 */
package com.valdenix.hcesdk.history;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public static final DismissDialogListener INSTANCE = new DismissDialogListener();
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
