/*
 * Redraws the conversation list whenever any message arrives, whatever its what value, by
 * notifying the shared static adapter.
 */
package com.fendario.ssmn.shortmessage;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

	/**
	 * 外部类，短信会话详细页面
	 */
	final SmsDetail detail;

	RefreshHandler(SmsDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		SmsDetail.detailAdapter.notifyDataSetChanged();
		super.handleMessage(msg);
	}

}
