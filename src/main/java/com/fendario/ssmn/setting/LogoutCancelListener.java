/*
 * Closes the dialog it belongs to on any button press and does nothing else with the stored
 * activity.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class LogoutCancelListener implements DialogInterface.OnClickListener {
	final ChargeDetailActivity activity;

	LogoutCancelListener(ChargeDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
