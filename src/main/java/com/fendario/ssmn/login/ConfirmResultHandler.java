/*
 * Handles the code-request result on the handler's thread, and only while the activity's
 * responseExpected flag is set. In that case it closes the progress dialog, stores the resultCode
 * on the activity and chooses feedback by code. "0000" starts the wait timer from the returned
 * ConfirmInfo, and "1011" also returns to the start page. "1009" and "3005" show the server's
 * resultValue text, while every other code shows ApiUtil's diagnostic text.
 */
package com.fendario.ssmn.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.message.ConfirmInfo;
import com.fendario.ssmn.util.ApiUtil;

import java.util.Map;

/**
 * 处理登录页面中代码发送完成后的相应操作
 * 
 */
final class ConfirmResultHandler extends Handler
{

	/** 启动此任务任务的发起者为登录页面 */
	final LoginActivity activity;
	
	ConfirmResultHandler(LoginActivity act) 
	{
		this.activity = act;
	}

	/** 根据代码发送结果采取的相关操作 */
	@Override
	public final void handleMessage(Message msg) 
	{	
		// Results that arrive while responseExpected is false are dropped, leaving the dialog and
		// codeSendResult untouched.
		if (activity.responseExpected)
		{
			activity.onCodeResultReceived();
			activity.codeProgress.dismiss();
			// The cast assumes msg.obj is a Map whose resultCode entry is a String.
			Map<String, Object> result = (Map<String, Object>)msg.obj;
			activity.codeSendResult = (String)result.get("resultCode");
            if ("0000".equals(activity.codeSendResult))
			{
				// A missing or wrongly typed ConfirmInfo is caught and only logged, so no toast
				// appears and the limit timer is not started.
				try
				{	         
		            ConfirmInfo info = (ConfirmInfo)result.get("resultValue");
		            Toast.makeText(activity, "验证码已经通过短信下发到您的手机!", Toast.LENGTH_LONG).show();
		            activity.startLimitTimer(info.getWaitlimit());
		        } 
				catch (Exception e) 
		        {
		            e.printStackTrace();
		        }
			} 
            else if ("1009".equals(activity.codeSendResult))
			{
                Toast.makeText(activity, (String)result.get("resultValue"), Toast.LENGTH_LONG).show();
			}
            else if ("1019".equals(activity.codeSendResult))
			{
				Toast.makeText(activity, ApiUtil.getDiagnostic(activity.codeSendResult), Toast.LENGTH_LONG).show();
			}
			else if (activity.codeSendResult.equals("1011"))
			{
				// The empty-string prefix turns a null resultValue into the text "null" before it
				// reaches makeText.
				Toast.makeText(activity, "" + (String)result.get("resultValue"), Toast.LENGTH_SHORT).show();
				ApplyUtil.toStartPage(activity);
			}
            else if ("3005".equals(activity.codeSendResult))
            {
                Toast.makeText(activity, (String)result.get("resultValue"), Toast.LENGTH_LONG).show();
            }	
            else 
			{
				Toast.makeText(activity, ApiUtil.getDiagnostic(activity.codeSendResult), Toast.LENGTH_LONG).show();
			}
        }
	}
	
}
