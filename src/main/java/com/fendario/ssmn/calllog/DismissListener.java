/*
 * Button handler that cancels the dialog, which dismisses it and also fires any registered cancel
 * listener.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
	}
}
