/*
 * Confirm button of the contact multi-choice dialog. It passes the checked flags and the
 * activity's contacts to addSelectedContacts, then cancels the dialog.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class SaveChoiceListener implements DialogInterface.OnClickListener{
	private final boolean[] checkedItems;
	final RestrictionActivity activity;

	SaveChoiceListener(RestrictionActivity activity, boolean[] checkedItems) {
		this.activity = activity;
		this.checkedItems = checkedItems;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		RestrictionActivity.addSelectedContacts(this.activity, this.checkedItems, this.activity.contacts);
		dialog.cancel();
	}
}
