/*
 * Dialog button handler that unchecks subnumberOffBox when the user declines, then cancels the
 * dialog.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class CancelSubnumberOffListener implements
		DialogInterface.OnClickListener {

	final MoreSetttingActivity activity;

	CancelSubnumberOffListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.subnumberOffBox.setChecked(false);
		dialog.cancel();
	}
}
