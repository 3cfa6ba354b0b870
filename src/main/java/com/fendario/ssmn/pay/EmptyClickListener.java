/*
 * No-op dialog listener; AlertDialog still dismisses itself, so the install prompt's cancel button
 * just closes it.
 */
package com.fendario.ssmn.pay;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
	
	EmptyClickListener() {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
