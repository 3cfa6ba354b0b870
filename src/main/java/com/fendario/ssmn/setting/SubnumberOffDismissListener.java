/*
 * Clears subnumberOffPending whenever its dialog is dismissed, so SubnumberOffCallback stops
 * acting on results that arrive afterwards.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class SubnumberOffDismissListener implements
		DialogInterface.OnDismissListener {

	final MoreSetttingActivity activity;

	SubnumberOffDismissListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.subnumberOffPending = false;
	}
}
