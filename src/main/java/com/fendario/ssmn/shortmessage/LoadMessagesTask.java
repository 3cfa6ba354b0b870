/*
 * Runnable that calls owner.sendSmsRequest for one address and gives the returned object to the
 * handler as the Message obj.
 */
package com.fendario.ssmn.shortmessage;

import android.os.Handler;
import android.os.Message;

final class LoadMessagesTask implements Runnable {
	final SendSMS owner;

	private final String address;

	private final Handler handler;

	LoadMessagesTask(SendSMS owner, String address, Handler handler) {
		this.owner = owner;
		this.address = address;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message m = new Message();
		m.obj = owner.sendSmsRequest(this.address);
		handler.sendMessage(m);
	}
}
