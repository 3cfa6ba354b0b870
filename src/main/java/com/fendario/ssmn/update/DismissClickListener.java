/*
 * Closes the dialog when its button is pressed and leaves the updater untouched.
 */
package com.fendario.ssmn.update;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final ActivityUpdater checker;

	DismissClickListener(ActivityUpdater checker) {
		this.checker = checker;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
