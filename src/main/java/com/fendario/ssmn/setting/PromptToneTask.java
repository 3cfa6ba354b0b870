/*
 * Off the UI thread, waits one second, then sends the activity's promptType to the server with
 * status 0 through setSsmnStatus. On "0000" it stores the new prompt type in loginModel and saves
 * that under "loginModel". It replies to the handler with arg1 0 on success, otherwise arg1 1 and
 * a code in obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

final class PromptToneTask implements Runnable {

	final MoreSetttingActivity activity;

	private final Handler handler;

	PromptToneTask(MoreSetttingActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Thread.sleep(1000);
			msg.arg1 = 1;
			// promptType must hold an integer string; if it does not, Integer.valueOf throws and
			// the catch reports "9999".
			if (NetUtil.checkNetOn(activity)) {
				// 通过接口更改副号码关机提示音类型
				if (SsmnClientApi.setSsmnStatus(activity,
						activity.loginModel.getLoginName(),
						activity.loginModel.getPassWord(), 0,
						Integer.valueOf(activity.promptType).intValue())
						.equals("0000")) {
					// 将本地保存的用户实体类中提示音类型更改
					activity.loginModel.setPromptType(activity.promptType);
					// 将主号码信息保存到本地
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
			msg.obj = "9999"; // 设置失败
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
