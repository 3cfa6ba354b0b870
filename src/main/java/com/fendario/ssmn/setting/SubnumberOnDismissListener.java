package com.fendario.ssmn.setting;

import android.content.DialogInterface;

/**
 * Forwards any dismissal of the dialog to the activity's static onSubnumberDismissed, however the
 * dialog was closed.
 */
final class SubnumberOnDismissListener implements DialogInterface.OnDismissListener {
	final MoreSetttingActivity	activity;

	SubnumberOnDismissListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		MoreSetttingActivity.onSubnumberDismissed(this.activity);
	}
}
