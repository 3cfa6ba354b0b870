/*
 * When the code-sending progress dialog is dismissed, notifies the activity and shows a timeout
 * toast. The toast appears only when elapsedSeconds exactly equals timeoutSeconds and a response
 * is still awaited. It then cancels the activity's timer and passes codeThread to
 * LoginActivity.taskDestroy.
 */
package com.fendario.ssmn.login;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 当前位于登录页面的代码发送界面，“代码发送中”对话框已经取消时采取的相关措施
 * 
 */
final class DismissListener implements DialogInterface.OnDismissListener
{	
	/** 启动此任务任务的发起者为登录页面 */
	final LoginActivity activity;
	
	DismissListener(LoginActivity act) 
	{
		this.activity = act;
	}

	/** 登录页面中的代码发送中对话框已经取消 */
	@Override
	public final void onDismiss(DialogInterface dialog) 
	{
		activity.onProgressDismissed();
		if (activity.elapsedSeconds == activity.timeoutSeconds && activity.awaitingResponse)
			Toast.makeText(activity.getApplicationContext(), "连接服务器超时，请稍后重试!", Toast.LENGTH_SHORT).show();
		activity.timer.cancel();
		LoginActivity.taskDestroy(activity.codeThread);		
	}
	
}
