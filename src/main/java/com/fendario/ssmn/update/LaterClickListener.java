/*
 * Handles the button for postponing the update; it does nothing itself, and the alert button still
 * closes the dialog.
 */
package com.fendario.ssmn.update;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {

	final ActivityUpdater checker;

	LaterClickListener(ActivityUpdater checker) {
		this.checker = checker;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
	}
}
