/*
 * Records each tapped list row as the shared selected index, which is read on confirm.
 */
package com.fendario.ssmn.util;

import android.content.DialogInterface;

final class ContactChoiceClickListener implements
		DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int position) {
		ContactResultUtil.selectedIndex = position;
	}
}
