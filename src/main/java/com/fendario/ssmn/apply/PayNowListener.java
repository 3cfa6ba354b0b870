/*
 * Closes the dialog and calls requestPay with the static payType as it was last set, for example
 * by ButtonClickListener.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class PayNowListener implements android.content.DialogInterface.OnClickListener {

	final PackageDetailActivity activity;
	
	PayNowListener(PackageDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PackageDetailActivity.requestPay(activity, PackageDetailActivity.payType);
	}
}
