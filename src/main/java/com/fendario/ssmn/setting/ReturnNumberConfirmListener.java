/*
 * Holds one order record and, on a click, passes that order's id with the activity to
 * ChargeDetailActivity.cancelOrderAsync to cancel the order.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.a.OrderRecord;

final class ReturnNumberConfirmListener implements DialogInterface.OnClickListener {
	private final OrderRecord item;
	final ChargeDetailActivity activity;

	ReturnNumberConfirmListener(ChargeDetailActivity activity, OrderRecord item) {
		this.activity = activity;
		this.item = item;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ChargeDetailActivity.cancelOrderAsync(activity, item.getId());
	}
}
