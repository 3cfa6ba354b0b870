/*
 * Runnable meant for a worker thread. It makes the parent tab activity's scheduler query central
 * data without the flag set, then posts an empty message so the handler can react on its own
 * thread once the query call returns.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.ScheduleTaskThread;

/**
 * 查询中央数据后通知处理器
 */
final class CentralQueryTask implements Runnable {

	final ChangeSubDetailActivity activity;
	private final Handler handler;

	CentralQueryTask(ChangeSubDetailActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		// getParent must return a MainTabActivity or the cast throws.
		MainTabActivity tabActivity = (MainTabActivity) activity.getParent();

		ScheduleTaskThread task = new ScheduleTaskThread(tabActivity);
		task.queryCentralFew(false);

		Message message = new Message();
		handler.sendMessage(message);
	}
}
