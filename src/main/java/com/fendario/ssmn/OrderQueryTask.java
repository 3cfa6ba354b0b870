/*
 * Runs the order query for the logged-in user and posts the returned map as msg.obj to the given
 * handler.
 */
package com.fendario.ssmn;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.ServerApi;

final class OrderQueryTask implements Runnable
{
	OrderQueryTask(MainTabActivity activity, Handler handler)
	{
		this.activity = activity;
		this.handler = handler;
	}//OrderQueryTask()

	final MainTabActivity activity;
	private final Handler handler;

	@Override
	public final void run()
	{
		Message msg = new Message();
		// Needs activity.loginModel to be non-null; otherwise run throws before sendMessage, and
		// no message reaches the handler.
		msg.obj = ServerApi.queryOrder(this.activity, this.activity.loginModel.getUserid(), this.activity.loginModel.getLoginName());
		this.handler.sendMessage(msg);
	}//run()
}//OrderQueryTask
