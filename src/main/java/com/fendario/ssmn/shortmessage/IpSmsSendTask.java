/*
 * Runnable that makes one IP SMS send through SmsSender.sendIPSMS and posts the returned code
 * string as the obj of a new Message to the handler. SmsSender.sendIpSmsAsync runs it on its own
 * thread, so the handler gets the code on its own looper.
 */
package com.fendario.ssmn.shortmessage;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.login.account.LoginModel;

final class IpSmsSendTask implements Runnable {
	private final LoginModel account;

	private final String content;

	private final Context context;

	private final Handler handler;

	private final String destNo;

	IpSmsSendTask(Context context, LoginModel account, String destNo,
			String content, Handler handler) {
		this.context = context;
		this.account = account;
		this.destNo = destNo;
		this.content = content;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message m = new Message();
		m.obj = SmsSender.sendIPSMS(this.context, this.account, this.destNo,
				this.content);
		this.handler.sendMessage(m);
	}
}
