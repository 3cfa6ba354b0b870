/*
 * Listener that does nothing, so its button only dismisses the dialog.
 */
package com.fendario.ssmn.util;

import android.content.DialogInterface;

final class NoOpClickListener implements
		DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
