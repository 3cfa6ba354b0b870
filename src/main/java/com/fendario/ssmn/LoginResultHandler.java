/*
 * Handler that takes a login model from an incoming message and stores it on the activity. When
 * the resulting model's nsversion is 1, it shows an upgrade toast and logs out through LoginUtil.
 */
package com.fendario.ssmn;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.util.LoginUtil;

final class LoginResultHandler extends Handler
{
	LoginResultHandler(MainTabActivity activity)
	{
		this.activity = activity;
	}//LoginResultHandler()
	
	final MainTabActivity activity;
	
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// A message with a null obj keeps the previously stored model, and the version check below
		// still runs on that model.
		if (msg.obj != null) {
			this.activity.loginModel = (LoginModel)msg.obj;
		}
		if(this.activity.loginModel!=null){
			// server version 1 forces the user to upgrade and logs out
			if(this.activity.loginModel.getNsversion() == 1){
				Toast.makeText(this.activity,
						"为提高系统稳定性及安全性，请您现在升级客户端。", Toast.LENGTH_LONG).show();
				LoginUtil.quiteLogin(this.activity.loginModel, this.activity);
				return;
			}
		}
	}//handleMessage()
}//LoginResultHandler
