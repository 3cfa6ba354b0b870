package com.fendario.ssmn.setting;

import android.content.DialogInterface;

/**
 * Clears the activity's subnumberOnPending on any dismissal of the dialog, however the
 * dialog was closed.
 */
final class SubnumberOnDismissListener implements DialogInterface.OnDismissListener {
	final MoreSetttingActivity	activity;

	SubnumberOnDismissListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.subnumberOnPending = false;
	}
}
