/*
 * Worker for SmsMain: it loads messages with SmsSender.getLogData, using the login's name,
 * password, ivr and subnumber. The result goes to activity.smsLogs, and arg1 0 on success or 1 on
 * any exception is posted to SmsProgressHandler.
 */
package com.fendario.ssmn.shortmessage;

import android.os.Handler;
import android.os.Message;

final class SmsLoadTask implements Runnable {
	final SmsMain activity;
	private final Handler handler;

	SmsLoadTask(SmsMain smsLogListActivity,
			Handler handler) {
		super();
		activity = smsLogListActivity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		try {
			// Assigned on the worker thread; the list is redrawn only after the message reaches
			// the UI thread.
			activity.smsLogs = SmsSender.getLogData(activity, false,
					activity.loginModel.getLoginName(),
					activity.loginModel.getPassWord(),
					activity.loginModel.getIvr(),
					activity.loginModel.getSubnumber());
			msg.arg1 = 0;
		} catch (Exception e) {
			msg.arg1 = 1;
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
