/*
 * Dialog button listener that cancels the dialog it belongs to when clicked.
 */
package com.fendario.ssmn.util;

import android.content.DialogInterface;

final class CancelClickListener implements
		DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		dialog.cancel();
	}
}
