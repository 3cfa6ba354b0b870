/*
 * Dialog button handler that sets subnumberOffBox back to checked when the user backs out, then
 * cancels the dialog.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class CancelSubnumberOnListener implements
		DialogInterface.OnClickListener {

	final MoreSetttingActivity activity;

	CancelSubnumberOnListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.subnumberOffBox.setChecked(true);
		dialog.cancel();
	}
}
