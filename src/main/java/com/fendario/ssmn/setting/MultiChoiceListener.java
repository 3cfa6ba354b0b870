/*
 * Copies each checkbox toggle into the checkedItems array it was given, indexed by item position,
 * so that array must be at least as long as the list of items.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	private final boolean[] checkedItems;
	final RestrictionActivity activity;

	MultiChoiceListener(RestrictionActivity activity, boolean[] checkedItems) {
		this.activity = activity;
		this.checkedItems = checkedItems;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		this.checkedItems[which] = isChecked;
	}
}
