/*
 * Dialog button listener bound to one OrderRecord. A click passes the activity and that order's id
 * to ChargeDetailActivity.cancelOrderAsync, whichever button was pressed.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.a.OrderRecord;

/**
 * 订单按钮的点击响应
 * 
 */
final class ChargeDetailOrderListenerA implements DialogInterface.OnClickListener {

	final ChargeDetailActivity activity;
	private final OrderRecord order;

	ChargeDetailOrderListenerA(ChargeDetailActivity activity,
			OrderRecord order) {
		this.activity = activity;
		this.order = order;
	}

	public void onClick(DialogInterface arg0, int arg1) {
		ChargeDetailActivity.cancelOrderAsync(activity, order.getId());
	}
}
