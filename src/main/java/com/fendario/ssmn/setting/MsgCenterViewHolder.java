/*
 * Holds the title and time TextViews of one message row, so MessageAdapter can reuse them through
 * the view tag.
 */
package com.fendario.ssmn.setting;

import android.widget.TextView;

final class MsgCenterViewHolder{
	public TextView titleView;
	public TextView timeView;
	final MsgCenterActivity activity;
	
	private MsgCenterViewHolder(MsgCenterActivity activity) {
		this.activity = activity;
	}
	/**
	 * @param ignored 未使用
	 */
	MsgCenterViewHolder(MsgCenterActivity activity, byte ignored) {
		this(activity);
	}

}
