package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.ScheduleTaskThread;

/**
 * Refreshes the central number info in the background, then posts an empty message as a done
 * signal.
 */
final class ChargeWayQueryCentralTask implements Runnable {

	final ChargeWayActivity activity;
	private final Handler handler;

	ChargeWayQueryCentralTask(ChargeWayActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void run() {
		//获得中心号码的信息 (this screen also runs without the tab host, so it is the context)
		ScheduleTaskThread.queryCentralFew(this.activity);
		Message msg = new Message();
		// The message carries no data; the handler should only read refreshed state.
		handler.sendMessage(msg);
	}
}
