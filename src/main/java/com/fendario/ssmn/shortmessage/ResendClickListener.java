/*
 * Resends the content of one failed message to the conversation's number through detail.sendSms,
 * passing true where the send button passes false.
 */
package com.fendario.ssmn.shortmessage;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
	
	/**
	 * 外部类，短信详细页面适配器
	 */
	final SmsDetailAdapter adapter;
	private final SmsItem item;
	
	ResendClickListener(SmsDetailAdapter adapter, SmsItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	public final void onClick(View v) {
		adapter.detail.sendSms(adapter.detail, adapter.detail.desNum, item.getMsgContent(), adapter.detail.loginModel, true);
	}
}
