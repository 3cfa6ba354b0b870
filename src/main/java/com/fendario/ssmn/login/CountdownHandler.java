/*
 * Receives countdown ticks whose arg1 is the seconds left, stores that in the static
 * codeWaitSeconds and shows it on the get-code button, for example arg1 5 gives "获取验证码(5)". A
 * negative value restores the plain label and cancels the activity's countdown timer.
 */
package com.fendario.ssmn.login;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.TimerUtil;

/**
 * 代码发送后需要获得该代码实效性的等待操作时的处理
 * 
 */
final class CountdownHandler extends Handler
{
	
	/** 启动此任务任务的发起者为登录页面 */
	final LoginActivity activity;
	
	CountdownHandler(LoginActivity act) 
	{
		this.activity = act;
	}

	/** 代码有效性变更时页面对应时间项的变更操作 */
	@Override
	public final void handleMessage(Message msg) 
	{
		LoginActivity.codeWaitSeconds = msg.arg1;
		if (LoginActivity.codeWaitSeconds >= 0)
			activity.getCodeButton.setText("获取验证码(" + LoginActivity.codeWaitSeconds + ")");
		else
		{
			activity.getCodeButton.setText("获取验证码");
			TimerUtil.timerCancel(activity.countdownTimer);
		}
	}
	
}
