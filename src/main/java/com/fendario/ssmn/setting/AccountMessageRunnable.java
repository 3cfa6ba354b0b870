/*
 * When run, sends one empty Message to the given Handler; the message carries nothing, so the
 * receiver can only treat its arrival as a signal.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

final class AccountMessageRunnable implements Runnable {

	final AccountManagerActivity activity;

	private final Handler handler;

	AccountMessageRunnable(AccountManagerActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		handler.sendMessage(msg);
	}
}
