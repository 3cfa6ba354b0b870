/*
 * Dialog button listener that cancels the dialog passed to it and does nothing else.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class CancelChoiceListener implements DialogInterface.OnClickListener{
	final RestrictionActivity activity;

	CancelChoiceListener(RestrictionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
