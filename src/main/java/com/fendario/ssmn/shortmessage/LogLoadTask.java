/*
 * Background job for SmsLogListActivity: it fetches the log with the activity's login credentials
 * and stores it in activity.smsLogs. It then reports to the handler with arg1 0 for success or 1
 * for failure.
 */
package com.fendario.ssmn.shortmessage;

import android.os.Handler;
import android.os.Message;

final class LogLoadTask implements Runnable {
	final SmsLogListActivity activity;
	private final Handler handler;

	LogLoadTask(SmsLogListActivity smsLogListActivity,
			Handler handler) {
		super();
		activity = smsLogListActivity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		try {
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
		// A message is sent on both paths, so ProgressHandler dismisses its dialog in either case.
		handler.sendMessage(msg);
	}
}
