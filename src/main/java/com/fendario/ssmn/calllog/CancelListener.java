/*
 * Button handler whose only action is to dismiss the dialog that was clicked.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {

	@Override
    public final void onClick(DialogInterface dialog, int which) {
	    dialog.dismiss();
	}
}
