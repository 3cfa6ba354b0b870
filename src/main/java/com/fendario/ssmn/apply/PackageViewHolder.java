/*
 * Holds the name and tick TextViews of one package row, cached in the row's tag by
 * PackageListAdapter2.
 */
package com.fendario.ssmn.apply;

import android.widget.TextView;

final class PackageViewHolder {
	PackageViewHolder(ChangePackageSelectActivity psActivity) {
		super();
		this.activity = psActivity;
	}

	final ChangePackageSelectActivity activity;
	TextView nameText, checkIcon;

}
