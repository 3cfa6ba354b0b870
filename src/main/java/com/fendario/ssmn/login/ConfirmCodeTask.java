/*
 * Requests a confirmation code for the activity's msisdn after a one-second pause. It then sends
 * exactly one Message to the given handler, whose obj holds the result map. The task puts "1111"
 * there itself when the network check fails, and "9999" when anything in the try throws.
 */
package com.fendario.ssmn.login;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面中代码发送的相关代码执行实体
 * 
 */
final class ConfirmCodeTask implements Runnable
{
	
	/** 启动此任务任务的发起者为登录页面 */
	final LoginActivity activity;
	
    ConfirmCodeTask(LoginActivity act, Handler handler) 
    {
    	this.activity = act;
        this.handler = handler;
    }

    /** 此代码为代码发送中的主处理位置 */
    @Override
    public final void run() 
    {
        Message msg = new Message();
        Map<String, Object> result = new HashMap<String, Object>();
        try 
    	{
            // The pause comes before the network check. If the sleep is interrupted, the
            // InterruptedException lands in the catch below and is reported as "9999".
            Thread.sleep(1000L);
            if (NetUtil.checkNetOn(activity))
            	result = SsmnClientApi.GetConfirmCode(activity.getApplicationContext(), activity.msisdn, 0, 0);
            else
                result.put("resultCode", "1111");
            msg.obj = result;
        } 
        catch(Exception e) 
        {
        	// Any failure still produces a map with a resultCode, so the handler always gets a
        	// message for this run.
        	result.put("resultCode", "9999");
        	msg.obj = result;
            e.printStackTrace();
        }
        handler.sendMessage(msg);
    }

    private final Handler handler;
}
