/*
 * Dialog button handler for SmsDetailDialog that only cancels the clicked dialog; the stored owner
 * is never read here.
 */
package com.fendario.ssmn.shortmessage;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final SmsDetailDialog owner;

	CancelDialogListener(SmsDetailDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
