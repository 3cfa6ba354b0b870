/*
 * Confirm button handler that calls owner.deleteSubAllSMS and then cancels the dialog, so the
 * deletion has already run when the dialog closes.
 */
package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;

final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
	final SmsDetailDialog owner;

	DeleteAllConfirmListener(SmsDetailDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.deleteSubAllSMS();
		dialog.cancel();
	}
}
