/*
 * Confirm button listener for the package-change dialog: a click hands off to the activity's
 * changePackage(), and the dialog and button index are not used.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class PackageConfirmListener implements DialogInterface.OnClickListener {
	PackageConfirmListener(ChangePackageSelectActivity psActivity) {
		super();
		this.activity = psActivity;
	}

	final ChangePackageSelectActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.changePackage();
	}

}
