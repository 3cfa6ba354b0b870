/*
 * A null result from fetchDescription arrives as a null obj, which DescriptionHandler shows as a
 * failure.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

/**
 * 
 *	在后台获取说明数据并交给 Handler 的任务类
 */
final class DescriptionTask implements Runnable {
	final DescriptionActivity activity;
	private final Handler handler;
	DescriptionTask(DescriptionActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message msg = new Message();
		String desc = activity.fetchDescription();
		msg.obj = desc;
		handler.sendMessage(msg);
	}
}
