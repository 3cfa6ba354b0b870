/*
 * Dialog button listener that cancels the dialog; it is the negative button of the retry prompt in
 * UnionPayHelper.dealPayFail.
 */
package com.fendario.ssmn.pay;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
	
	CancelDialogClickListener() {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
