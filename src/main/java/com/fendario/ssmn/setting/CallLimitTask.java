/*
 * Runs off the UI thread to change the restriction type on the server, then copies it into the
 * shared loginModel and saves that under the "loginModel" preference key. The outcome reaches the
 * handler as one Message: arg1 0 on success, otherwise arg1 1 with a code string in obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

final class CallLimitTask implements Runnable {

	final MoreSetttingActivity activity;

	private final String restrictionType;

	private final Handler handler;

	CallLimitTask(MoreSetttingActivity activity, String restrictionType,
			Handler handler) {
		this.activity = activity;
		this.restrictionType = restrictionType;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Thread.sleep(1000);
			// Failure is preset here, so only a "0000" reply from the server turns arg1 into 0.
			msg.arg1 = 1;
			if (NetUtil.checkNetOn(activity)) {
				// 通过接口更改副号码呼叫限制
				if (SsmnClientApi.setRestrictionType(activity,
						activity.loginModel.getLoginName(),
						activity.loginModel.getPassWord(), restrictionType)
						.equals("0000")) {
					// 将本地保存的用户实体类中呼叫限制状态信息更改,并保存到本地
					activity.loginModel.setRestrictionType(restrictionType);
					SharedPreferencesUtil.SaveData(activity, "loginModel",
							activity.loginModel);

					msg.arg1 = 0;
				} else {
					msg.obj = "9999";
				}
			} else {
				// Set when the network check fails; the server is not called.
				msg.obj = "1111";
			}
		} catch (Exception e) {
			msg.obj = "9999"; // 设置失败
			e.printStackTrace();
		}
		// Sent on every path, including after an exception, so the receiver always gets one reply.
		handler.sendMessage(msg);
	}
}
