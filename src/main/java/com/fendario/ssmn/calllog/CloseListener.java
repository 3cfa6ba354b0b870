/*
 * Button handler that just dismisses its dialog and does nothing else.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;

final class CloseListener implements DialogInterface.OnClickListener {
	
	@Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
	}
}
