/*
 * Background task that checks the entered key through activity.checkVerCode and posts the returned
 * map as msg.obj to the given handler, which reads its resultCode on the main thread.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class ConfirmRequestTask implements Runnable {
	private final String key;
	final ConfirmInputActivity activity;
	private final Handler handler;
	
	ConfirmRequestTask(ConfirmInputActivity activity, String key, Handler handler) {
		this.activity = activity;
		this.key = key;
		this.handler = handler;
	}

	public final void run() {
		Message msg = new Message();
		Map<String, Object> result = activity.checkVerCode(this.key);
		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
