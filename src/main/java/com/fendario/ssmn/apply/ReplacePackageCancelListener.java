/*
 * Only closes the dialog that was clicked; no activity state is changed.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class ReplacePackageCancelListener implements android.content.DialogInterface.OnClickListener {

	final PackageDetailActivity activity;
	
	ReplacePackageCancelListener(PackageDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
