/*
 * Button on the chooser dialog that leads to manual number entry. It keeps the chooser dialog so
 * that it can dismiss it once showSelfAddDialog has opened the next dialog.
 */
package com.fendario.ssmn.setting;

import android.app.AlertDialog;
import android.view.View;

final class SelfAddListener implements View.OnClickListener {
	private final AlertDialog dialog;
	final RestrictionActivity activity;
	
	SelfAddListener(RestrictionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Delegates to showSelfAddDialog, then closes the chooser dialog.
		RestrictionActivity.showSelfAddDialog(this.activity);
		this.dialog.dismiss();
	}
}
