/*
 * Listens for the dismissal of a dialog tied to a ClientActivity and passes it to that activity's
 * cancelPowerOff handling, so every way of closing the dialog ends there.
 */
package com.fendario.ssmn.client;

import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnDismissListener {
	final ClientActivity activity;

	ActivityDismissListener(ClientActivity arg) {
		this.activity = arg;
	}

	/**
	 * Any dismissal, whatever the cause, calls ClientActivity.cancelPowerOff.
	 */
	public final void onDismiss(DialogInterface dialog) {
		ClientActivity.cancelPowerOff(this.activity);
	}
}
