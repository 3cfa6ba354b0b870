/*
 * Button listener that cancels the add dialog it was built with, with no other effect.
 */
package com.fendario.ssmn.setting;

import android.app.AlertDialog;
import android.view.View;

final class CancelAddListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final RestrictionActivity activity;

	CancelAddListener(RestrictionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
