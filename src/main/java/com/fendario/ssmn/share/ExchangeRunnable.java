/*
 * Runs on the worker thread started by exchangeThread. It calls the activity's
 * exchangeFromInterface and posts the returned map as the message object to the handler.
 */
package com.fendario.ssmn.share;

import android.os.Handler;
import android.os.Message;

final class ExchangeRunnable implements Runnable {
	final QueryShareActivity activity;
	private final Handler handler;

	ExchangeRunnable(QueryShareActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message msg = new Message();
		msg.obj = this.activity.exchangeFromInterface();
		handler.sendMessage(msg);
	}
}
