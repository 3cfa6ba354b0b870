/*
 * Worker that asks the server to set the secondary-number status to 0, using the stored login
 * name, password and prompt type. On "0000" it sets the login model's status to "0", saves the
 * model under "loginModel" and posts arg1 0.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

final class SubnumberOffTask implements Runnable {
	private final Handler handler;
	final MoreSetttingActivity activity;

	SubnumberOffTask(MoreSetttingActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		try {
			Thread.sleep(1000);
			// arg1 stays 1 unless the server call and the save both succeed.
			msg.arg1 = 1;
			if (NetUtil.checkNetOn(activity)) {
				String ret = SsmnClientApi.setSsmnStatus(activity,
						activity.loginModel.getLoginName(), activity.loginModel.getPassWord(), 0, activity.loginModel.getPromptType());
				if (ret.equals("0000")){
					activity.loginModel.setStatus("0");
					SharedPreferencesUtil.SaveData(activity, "loginModel", activity.loginModel);
					msg.arg1 = 0;
				}else{
					// Any reply other than "0000" is reported as 9999, while 1111 below marks that
					// no network is available.
					msg.obj = "9999";
				}
			} else {
				msg.obj = "1111";
			}
		} catch (Exception e) {
			msg.obj = "9999";
			e.printStackTrace();
		}
		this.handler.sendMessage(msg);
	}
}
