/*
 * Dialog button listener for the package-selection screen. Its onClick runs no code, so pressing
 * that button only lets the dialog close.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class ChangePackageNoOpListener implements android.content.DialogInterface.OnClickListener {
	ChangePackageNoOpListener(ChangePackageSelectActivity cpsActivity) {
		super();
		this.activity = cpsActivity;
	}

	final ChangePackageSelectActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
