/*
 * Runs SelectLogin.queryOpenCard on the worker thread it is given and posts the returned map as
 * Message.obj to the handler, which is NumCardHandler in SelectLogin.
 */
package com.fendario.ssmn;

import android.os.Handler;
import android.os.Message;

final class QueryOpenCardTask  implements Runnable {
	
	final SelectLogin activity;
	private final Handler handler;
	
	QueryOpenCardTask(SelectLogin activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.obj = activity.queryOpenCard();
		handler.sendMessage(msg);
	}

}
