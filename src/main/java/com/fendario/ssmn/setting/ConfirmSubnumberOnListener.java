/*
 * Dialog button handler that calls the activity's turnSubnumberOn when the user confirms; it does
 * not touch the dialog itself.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class ConfirmSubnumberOnListener implements
		DialogInterface.OnClickListener {

	final MoreSetttingActivity activity;

	ConfirmSubnumberOnListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.turnSubnumberOn();
	}
}
