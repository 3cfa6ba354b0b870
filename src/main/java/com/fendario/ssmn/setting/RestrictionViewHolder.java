/*
 * Keeps the name TextView of one restriction row, so RestrictionAdapter can reuse it through the
 * view's tag.
 */
package com.fendario.ssmn.setting;

import android.widget.TextView;

final class RestrictionViewHolder{
	public TextView nameView;
	final RestrictionActivity activity;
	
	private RestrictionViewHolder(RestrictionActivity activity) {
		this.activity = activity;
	}
	/**
	 * @param ignored 未使用
	 */
	RestrictionViewHolder(RestrictionActivity activity, byte ignored) {
		this(activity);
	}

}
