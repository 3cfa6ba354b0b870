/*
 * Button listener on the chooser dialog that leads to adding numbers from contacts. It keeps the
 * chooser dialog so that it can dismiss it once the next dialog is open.
 */
package com.fendario.ssmn.setting;

import android.app.AlertDialog;
import android.view.View;

final class ConnectAddListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final RestrictionActivity activity;
	
	ConnectAddListener(RestrictionActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Delegates to showContactAddDialog, then closes the chooser dialog.
		RestrictionActivity.showContactAddDialog(this.activity);
		this.dialog.dismiss();
	}
}
