/*
 * Background task that calls applier.getNumInfo() and posts its return value as msg.obj to the
 * given handler, which reads it on the handler's thread.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

/**
 * 申请业务线程
 * 
 */
final class ApplyInfoRunnable implements Runnable {
	ApplyInfoRunnable(AutoLoginHelper ssaLogHelper,
			Handler handler) {
		applier = ssaLogHelper;
		this.handler = handler;
	}

	private final Handler handler;
	final AutoLoginHelper applier;

	@Override
	public void run() {
		Message msg = new Message();
		msg.obj = applier.getNumInfo();
		handler.sendMessage(msg);
	}

}
