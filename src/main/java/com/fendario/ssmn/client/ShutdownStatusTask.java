/*
 * Switches the secondary number off from a worker thread, in the same way as EnableStatusTask but
 * sending status 0 with the saved prompt type. On "0000" it saves status "0" and sets arg1 to 0.
 * Otherwise obj holds "1111" for no network, or "9999" for a failed call or an exception.
 */
package com.fendario.ssmn.client;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

/*
 * 将副号码状态设置为0并保存
 */
final class ShutdownStatusTask implements Runnable {

	final ClientActivity activity;
	private final Handler resultHandler;

	ShutdownStatusTask(ClientActivity clientactivity, Handler handler)
	{
		this.activity = clientactivity;
		this.resultHandler = handler;
	}

	// 在子线程修改状态
	public final void run()
	{
		Message msg = new Message();
		try {
			Thread.sleep(1000L);
			msg.arg1 = 1;
			if(NetUtil.checkNetOn(this.activity)) {
				String status = SsmnClientApi.setSsmnStatus(this.activity, activity.loginModel.getLoginName(), activity.loginModel.getPassWord(), 0, activity.loginModel.getPromptType());
				if(status.equals("0000")) {
					activity.loginModel.setStatus("0");
					SharedPreferencesUtil.SaveData(activity, "loginModel", activity.loginModel);
					msg.arg1 = 0;
				} else {
					msg.obj = "9999";
				}
			} else {
				msg.obj = "1111";
			}
		} catch (Exception e) {
			msg.obj = "9999";
			e.printStackTrace();
		}
		resultHandler.sendMessage(msg);
	}
}
