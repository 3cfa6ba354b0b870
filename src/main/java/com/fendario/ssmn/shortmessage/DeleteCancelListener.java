package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;

/**
 * Dialog button handler that just cancels the dialog and leaves the SmsDetailDialog owner
 * untouched.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener {
	final SmsDetailDialog owner;

	DeleteCancelListener(SmsDetailDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
