/*
 * Acknowledge button for the arrears notice; it only dismisses the dialog.
 */
package com.fendario.ssmn.util;

import android.content.DialogInterface;

final class OweFeeOkClickListener implements DialogInterface.OnClickListener {

	OweFeeOkClickListener() {
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
