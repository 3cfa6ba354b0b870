/*
 * Confirms a delete-all: passes the activity's whole restrictionNumbers list to
 * deleteRestrictNumbers, then dismisses the confirmation dialog.
 */
package com.fendario.ssmn.setting;

import android.app.AlertDialog;
import android.view.View;

final class DeleteAllListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final RestrictionActivity activity;

	DeleteAllListener(RestrictionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		RestrictionActivity.deleteRestrictNumbers(this.activity, this.activity.restrictionNumbers);
		this.dialog.dismiss();
	}
}
