/*
 * Dialog button handler that calls the activity's turnSubnumberOff when the user confirms; it does
 * not touch the dialog itself.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class ConfirmSubnumberOffListener implements
		DialogInterface.OnClickListener {

	final MoreSetttingActivity activity;

	ConfirmSubnumberOffListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.turnSubnumberOff();
	}
}
