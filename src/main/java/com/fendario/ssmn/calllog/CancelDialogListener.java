/*
 * Dialog button handler that only cancels the dialog it was clicked in, leaving the
 * CallLogMenuDialog alone.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final CallLogMenuDialog owner;

	CancelDialogListener(CallLogMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}
}
