/*
 * Reads the remind checkbox as "1" or "0" and sends it, along with the stored status and prompt
 * type, through setSsmnStatus. On "0000" it saves the value as remind_flag in loginModel and in
 * preferences. Unlike the other setting tasks, it starts at arg1 0, sets 1 on success and does not
 * wait first.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

final class RemindTask implements Runnable {

	final MoreSetttingActivity activity;

	private final Handler handler;

	RemindTask(MoreSetttingActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// 取当前提醒状态
			String realRemind = activity.remindBox.isChecked() ? "1"
					: "0";
			// Failure is the default; only a "0000" reply changes arg1.
			msg.arg1 = 0;
			if (NetUtil.checkNetOn(activity)) {
				// 通过接口更改提醒状态
				if (SsmnClientApi.setSsmnStatus(activity,
						activity.loginModel.getLoginName(),
						activity.loginModel.getPassWord(),
						Integer.valueOf(activity.loginModel.getStatus()).intValue(),
						activity.loginModel.getPromptType(), realRemind)
						.equals("0000")) {
					// 将本地保存的用户实体类中提醒状态信息更改,并保存到本地
					activity.loginModel.setRemind_flag(realRemind);
					SharedPreferencesUtil.SaveData(activity, "loginModel",
							activity.loginModel);

					msg.arg1 = 1;
				} else {
					msg.obj = "9999";
				}
			} else {
				msg.obj = "1111";
			}
		} catch (Exception e) {
			msg.obj = "9999"; // 设置失败
			// A stored status that is not an integer makes Integer.valueOf throw, which ends up
			// here with "9999".
			Log.e("MoreSettingActivity", e.getMessage(), e);
		}
		handler.sendMessage(msg);
	}
}
