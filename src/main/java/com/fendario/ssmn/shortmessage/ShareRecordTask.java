/*
 * Runnable that calls owner.shareRecordToInterface and posts the returned object to the handler as
 * the obj of a new Message.
 */
package com.fendario.ssmn.shortmessage;

import android.os.Handler;
import android.os.Message;

final class ShareRecordTask implements Runnable {
	final SendSMS owner;

	private final Handler handler;

	ShareRecordTask(SendSMS owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message m = new Message();
		m.obj = this.owner.shareRecordToInterface();
		this.handler.sendMessage(m);
	}
}
