/*
 * Dialog button listener for the change detail screen. Its onClick runs no code, so the button
 * only closes the dialog.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class PendingOrderListener implements DialogInterface.OnClickListener {
	PendingOrderListener(ChangeSubDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final ChangeSubDetailActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
