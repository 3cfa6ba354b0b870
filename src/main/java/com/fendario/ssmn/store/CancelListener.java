/*
 * Negative-button handler for the delete confirmation; it only cancels the dialog that was clicked
 * and leaves records untouched.
 */
package com.fendario.ssmn.store;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	final StoreMenuDialog dialog;
	CancelListener(final StoreMenuDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
}
