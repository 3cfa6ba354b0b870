/*
 * Switches the secondary number on from a worker thread. After a one-second pause and a network
 * check, it calls setSsmnStatus with status 1; on "0000" it saves status "1" in the stored login
 * data and sets arg1 to 0. Otherwise obj carries "1111" for no network, or "9999" for a failed
 * call or an exception. Exactly one message reaches the handler.
 */
package com.fendario.ssmn.client;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

/*
 * 将副号码状态设置为1并保存
 */
final class EnableStatusTask implements Runnable {

	final ClientActivity activity;
	private final Handler resultHandler;

	EnableStatusTask(ClientActivity clientactivity, Handler handler)
	{
		this.activity = clientactivity;
		this.resultHandler = handler;
	}

	public final void run()
	{
		Message msg = new Message();
		try {
			Thread.sleep(1000L);
			msg.arg1 = 1;
			if(NetUtil.checkNetOn(this.activity)) {
				String status = SsmnClientApi.setSsmnStatus(this.activity, activity.loginModel.getLoginName(), activity.loginModel.getPassWord(), 1, -1);
				if(status.equals("0000")) {
					activity.loginModel.setStatus("1");
					SharedPreferencesUtil.SaveData(activity, "loginModel", activity.loginModel);
					msg.arg1 = 0;
				} else {
					msg.obj = "9999";
				}
			} else {
				msg.obj = "1111";
			}
		} catch (Exception e) {
			activity.loginModel.setStatus("0");
			msg.obj = "9999";
			e.printStackTrace();
		}
		resultHandler.sendMessage(msg);
	}
}
