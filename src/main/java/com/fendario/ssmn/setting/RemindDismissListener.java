package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class RemindDismissListener implements
		DialogInterface.OnDismissListener {

	final MoreSetttingActivity activity;

	RemindDismissListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on any dismissal, so a late remind result is dropped however the dialog closes.
		activity.remindPending = false;
	}
}
