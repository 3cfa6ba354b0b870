/*
 * Background task that runs activity.requestChange() off the UI thread and posts its return value
 * as msg.obj to the given handler.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

final class PayStartTask implements Runnable {
	PayStartTask(ChangeSubDetailActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	final ChangeSubDetailActivity activity;
	private final Handler handler;

	@Override
	public void run() {
		Message msg = new Message();
		msg.obj = activity.requestChange();
		handler.sendMessage(msg);
	}
}
