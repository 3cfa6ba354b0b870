/*
 * Dialog button listener on the sub-number change detail screen that only dismisses the dialog and
 * starts no payment.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

final class PayLaterListener2 implements DialogInterface.OnClickListener {
	PayLaterListener2(ChangeSubDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final ChangeSubDetailActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
