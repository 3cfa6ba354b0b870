/*
 * Runs on a worker thread: calls activateCard on the activity and posts the resulting map as
 * Message.obj to the handler, which processes it on the UI thread.
 */
package com.fendario.ssmn.numcard;

import android.os.Handler;
import android.os.Message;

final class ActivateRequestRunnable implements Runnable {

	final NumCardActivity activity;
	private final Handler resultHandler;
	ActivateRequestRunnable(NumCardActivity activity, Handler resultHandler) {
		this.activity = activity;
		this.resultHandler = resultHandler;
	}
	@Override
	public final void run() {
		Message message = new Message();
		message.obj = activity.activateCard();
		resultHandler.sendMessage(message);
	}
}
