/*
 * Negative-button handler that does nothing, so pressing it only closes the dialog.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;

//取消
final class CancelClickListener implements DialogInterface.OnClickListener {
	final CallLogMenuDialog owner;

	 CancelClickListener(CallLogMenuDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
