/*
 * Confirm button handler whose sole effect is dismissing the clicked dialog.
 */
package com.fendario.ssmn.calllog;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
	}
}
