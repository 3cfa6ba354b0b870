/*
 * Confirm-button handler for CallLogMenuDialog. When clearAll is set it calls deleteAllWithDesnum;
 * otherwise it calls deleteLatest with the stored confirmed flag. Either way, the dialog is
 * cancelled afterwards.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final CallLogMenuDialog owner;
	private final boolean clearAll;
	private final boolean confirmed;

	ConfirmDialogListener(CallLogMenuDialog owner,
			boolean clearAll, boolean confirmed) {
		this.owner = owner;
		this.clearAll = clearAll;
		this.confirmed = confirmed;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		if (clearAll) {
			owner.deleteAllWithDesnum();
		} else {
			owner.deleteLatest(confirmed);
		}
		dialog.cancel();
	}
}
