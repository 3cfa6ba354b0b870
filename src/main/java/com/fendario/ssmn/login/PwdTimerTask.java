package com.fendario.ssmn.login;

import java.util.TimerTask;

/**
 * 登录页面的登录操作超时监视任务
 * 
 */
final class PwdTimerTask extends TimerTask
{
	/** 启动此任务任务的发起者为登录页面 */
	final LoginActivity activity;
	
	PwdTimerTask(LoginActivity act) 
	{
		this.activity = act;
	}

	/** 执行登录页面的登录操作超时监视操作 */
	@Override
	public final void run() 
	{	
		// This runs on the Timer's background thread, not the UI thread, so timeListener must
		// not touch views directly.
		activity.timeListener("pwd");
	}
	
}
