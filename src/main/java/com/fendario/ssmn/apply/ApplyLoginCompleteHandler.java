/*
 * Final step of the new-number flow. It closes the progress dialog first in every case. arg1 == 0
 * means verification passed: it saves a logged-in LoginStatus as Base64 text to login.bin, opens
 * MainTabActivity with applyInfo under "getNumInfoBody" and finishes the current activity. Any
 * other arg1 shows msg.obj as a toast.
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

/**
 * 校对验证码线程结束后的处理
 * 
 */
final class ApplyLoginCompleteHandler extends Handler {
	ApplyLoginCompleteHandler(ApplyConfirmCodeHandler applyConfirmCodeHandler) {
		super();
		this.parent = applyConfirmCodeHandler;
	}

	/**
	 * All state used here is read through parent.parent, which is the AutoLoginHelper held by
	 * ApplyServerHandler.
	 */
	final ApplyConfirmCodeHandler parent;

	@Override
	public void handleMessage(Message msg) {
		parent.parent.applier.progressDialog.dismiss();
		if (msg.arg1 == 0) {
			// 验证通过，成功登陆，记录登陆状态
			LoginStatus loginStatus = new LoginStatus();
			loginStatus.setMsisdn(parent.parent.applier.msisdn);
			loginStatus.setLogined(true);
			SdCardUtil.writeTextToSD("ssmn", "login.bin", LoginActivity
					.getBase64Str(loginStatus), WRITE_MODE.COVER,parent.parent.applier.activity);

			Intent main = new Intent(parent.parent.applier.activity, MainTabActivity.class);
			// 传递用户的所有信息
			main.putExtra("getNumInfoBody", parent.parent.applier.applyInfo);
			parent.parent.applier.activity.startActivity(main);
			parent.parent.applier.activity.finish();
		} else {
			Toast.makeText(parent.parent.applier.activity, (String) msg.obj, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
