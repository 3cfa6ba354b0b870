/*
 * Closes the dialog and starts an automatic login through AutoLoginHelper, passing null as the
 * second argument and the msisdn from applyInfo.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class PayLaterListener implements android.content.DialogInterface.OnClickListener {

	
	final PackageDetailActivity activity;
	PayLaterListener(PackageDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AutoLoginHelper autoLoginHelper = new AutoLoginHelper(activity, null, activity.applyInfo.getMsisdn());
		autoLoginHelper.autoLogin();
	}
}
