/*
 * Calls queryShareFromInterface on a worker thread and posts its result, unchanged, as the obj of
 * one message to the given handler.
 */
package com.fendario.ssmn.client;

import android.os.Handler;
import android.os.Message;

/*
 * 查询分享信息接口线程
 */
final class ShareQueryTask implements Runnable {

	final ClientActivity activity;
	private final Handler resultHandler;

	ShareQueryTask(ClientActivity clientactivity, Handler handler)
	{
		this.activity = clientactivity;
		this.resultHandler = handler;
	}

	public final void run()
	{
		Message msg = new Message();
		msg.obj = activity.queryShareFromInterface();
		resultHandler.sendMessage(msg);
	}
}
