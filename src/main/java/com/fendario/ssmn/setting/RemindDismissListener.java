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
		// Runs on any dismissal, so the remind state is applied however the dialog closes.
		activity.applyRemind();
	}
}
