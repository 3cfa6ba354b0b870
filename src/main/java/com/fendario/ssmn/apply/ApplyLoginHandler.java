/*
 * Final step of the payment flow's login, and all of its work runs only when isError is true;
 * otherwise the message is ignored. It then closes the progress dialog (printing and skipping any
 * exception) and finishes the current activity if it is still open. On arg1 == 0 it saves a
 * logged-in status to login.bin and opens MainTabActivity with loginCallback under "loginModel".
 * On failure it shows msg.obj and calls AutoLoginHelper.onLoginFailed.
 */
package com.fendario.ssmn.apply;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.login.LoginActivity;
import com.fendario.ssmn.login.account.LoginStatus;
import com.fendario.ssmn.util.SdCardUtil;
import com.caltario.file.WRITE_MODE;

final class ApplyLoginHandler extends Handler {
	ApplyLoginHandler(ApplyConfirmHandler applyConfirmHandler,boolean isError) {
		super();
		this.parent = applyConfirmHandler;
		this.isError=isError;
	}

	final ApplyConfirmHandler parent;
	private final boolean isError;

	@Override
	public void handleMessage(Message msg) {
		if(isError)
		{
			try{
			parent.parent.applier.progressDialog.dismiss();
			}catch(Exception e){e.printStackTrace();}
			if(parent.parent.applier.activity!=null&&!parent.parent.applier.activity.isFinishing())
			{
				parent.parent.applier.activity.finish();
			}
			
			// arg1 == 0 means the server answered "0000"; otherwise msg.obj carries the diagnostic
			// string shown below.
			if (msg.arg1 == 0) {
				// 验证通过，成功登陆，记录登陆状态
				LoginStatus loginStatus = new LoginStatus();
				loginStatus.setMsisdn(parent.parent.applier.msisdn);
				loginStatus.setLogined(true);
				SdCardUtil.writeTextToSD("ssmn", "login.bin", LoginActivity
						.getBase64Str(loginStatus), WRITE_MODE.COVER,parent.parent.applier.activity);

				Intent main = new Intent(parent.parent.applier.activity, MainTabActivity.class);
				// 传递用户的所有信息
				main.putExtra("loginModel", parent.parent.applier.loginCallback);
				parent.parent.applier.activity.startActivity(main);
				parent.parent.applier.activity.finish();
			} else {
				Toast.makeText(parent.parent.applier.activity, (String) msg.obj, Toast.LENGTH_SHORT)
						.show();
				AutoLoginHelper.onLoginFailed(parent.parent.applier);
			}
		}

	}

}
