/*
 * Consumes the search key on the update dialog by returning true. All other keys return false and
 * get the dialog's normal handling.
 */
package com.fendario.ssmn.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {

	final ActivityUpdater checker;

	UpdateDialogKeyListener(ActivityUpdater checker) {
		this.checker = checker;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode,
			android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return false;
	}
}
