/*
 * Runs off the main thread: it calls the activity's loadAvailableSsmn and sends whatever that
 * returns to the handler as msg.obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class AccountInfoRunnable implements Runnable {
	
	final AccountManagerActivity activity;
	private final Handler handler;
	
	AccountInfoRunnable(AccountManagerActivity activity,
			Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.obj = this.activity.loadAvailableSsmn();
		this.handler.sendMessage(msg);
	}
}
