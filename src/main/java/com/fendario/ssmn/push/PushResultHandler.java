package com.fendario.ssmn.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

/**
 * Stores the outcome of setPushStatus as the boolean "ispush". Every code other than "0000",
 * including "9999", stores false.
 */
final class PushResultHandler extends Handler {

	private final Context context;

	final PushMessageReceiver receiver;

	PushResultHandler(PushMessageReceiver receiver,
			Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message message) {
		// message.obj must be the map built by setPushStatus.
		Map<String, Object> map = (Map<String, Object>) message.obj;
		String resultCode = (String) map.get("resultCode");
		// 请求成功
		if ("0000".equals(resultCode)) {
			// 开启推送成功
			SharedPreferencesUtil.saveBoolean(context, "ispush", true);
		} else {
			// 开启推送失败
			SharedPreferencesUtil.saveBoolean(context, "ispush", false);
		}
	}
}
