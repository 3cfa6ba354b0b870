/*
 * Holds the two text views of one package row, so PackageListAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.fendario.ssmn.apply;

import android.widget.TextView;

final class ViewHolder {
	TextView packageText;
	TextView checkView;

	final PackagesSelectActivity activity;
	private ViewHolder(PackagesSelectActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	ViewHolder(PackagesSelectActivity activity, byte unused) {
		this(activity);
	}
}
