/*
 * After a one-second pause, asks the server through setSsmnStatus for status 1, passing -1 as the
 * second value. On "0000" it records status "1" in loginModel and saves that under "loginModel".
 * The handler gets arg1 0 on success, otherwise arg1 1 with a code in obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

final class SubnumberOnTask implements Runnable {

	final MoreSetttingActivity activity;

	private final Handler handler;

	SubnumberOnTask(MoreSetttingActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Thread.sleep(1000);
			msg.arg1 = 1;
			if (NetUtil.checkNetOn(activity)) {
				// 通过接口更改副号码状态位-不修改呼叫限制
				if (SsmnClientApi.setSsmnStatus(activity,
						activity.loginModel.getLoginName(),
						activity.loginModel.getPassWord(), 1, -1).equals(
						"0000")) {
					// 将主号的实体类中副号码状态设为"1",并保存到本地
					activity.loginModel.setStatus("1");
					SharedPreferencesUtil.SaveData(activity, "loginModel",
							activity.loginModel);

					msg.arg1 = 0;
				} else {
					msg.obj = "9999";
				}
			} else {
				msg.obj = "1111";
			}
		} catch (Exception e) {
			// Any exception resets the in-memory status to "0"; that value is not saved to
			// preferences here.
			activity.loginModel.setStatus("0");
			msg.obj = "9999"; // 设置失败
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
