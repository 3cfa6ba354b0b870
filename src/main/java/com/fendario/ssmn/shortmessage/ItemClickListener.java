/*
 * Opens a detail dialog when a message row is tapped, looking the item up in detail.detailList by
 * the position captured when the row was bound.
 */
package com.fendario.ssmn.shortmessage;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	
	/**
	 * 外部类，短信详细页面适配器
	 */
	final SmsDetailAdapter adapter;
	private final int position;

	ItemClickListener(SmsDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	public final void onClick(View v) {
		new SmsDetailDialog(adapter.detail, adapter.detail.outgoing, (SmsItem) adapter.detail.detailList.get(position), adapter.detail.contactName, adapter.detail.loginModel).show();
	}
}
