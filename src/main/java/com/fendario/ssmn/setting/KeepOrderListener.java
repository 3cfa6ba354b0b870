/*
 * Closes the dialog it belongs to, whichever button was pressed, and takes no other action.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class KeepOrderListener implements DialogInterface.OnClickListener {
	final ChargeDetailActivity activity;

	KeepOrderListener(ChargeDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
