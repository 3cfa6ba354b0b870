/*
 * Dialog button handler whose only effect is dismissing the dialog it belongs to.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class ChargeWayDismissListener implements DialogInterface.OnClickListener {

	final ChargeWayActivity activity;

	ChargeWayDismissListener(ChargeWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
