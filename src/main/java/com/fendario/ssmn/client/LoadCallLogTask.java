/*
 * Loads call log data on a worker thread into the activity's callRecords. It then posts the
 * activity's current recentNumber to the activity's handler, so the UI thread can refresh with the
 * entered number.
 */
package com.fendario.ssmn.client;

import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.calllog.ContactUtil;

/*
 * 初始化时获取通话记录数据并通知Handler刷新
 */
final class LoadCallLogTask implements Runnable
{
	final ClientActivity activity;

	LoadCallLogTask(ClientActivity clientactivity)
	{
		this.activity = clientactivity;
	}

	// 在子线程获取数据
	public final void run()
	{
		activity.callRecords = ContactUtil.getLogData(activity, false, activity.loginModel.getLoginName(), activity.loginModel.getPassWord(), activity.loginModel.getIvr());
		
		// 通知Handler
		Message msg = activity.handler.obtainMessage();
		Log.i("初始化数据时输入框的联系人号码：", (new StringBuilder(String.valueOf(activity.recentNumber))).toString());
		msg.obj = activity.recentNumber;
		activity.handler.sendMessage(msg);
	}
}
