/*
 * Stand-in for Baidu Cloud Push (com.baidu.android.pushservice.PushManager), the push service the
 * main screen binds to. The real service is not on this device; this one answers startWork the
 * way the service does, by broadcasting the bind result to the app's own package (action
 * com.baidu.android.pushservice.action.RECEIVE, method "method_bind", error_msg 0, content the
 * bytes of {"response_params":{"appid","user_id","channel_id"}}). The ids are decimal strings that
 * fit a long: appid from the API key, user_id from the API key and the device, channel_id from the
 * device, so one device always binds with the same ids. It delivers no push messages; a tap on a
 * notification it showed for the app is delivered as the service delivers it (clickNotification),
 * by the phone's part (AppDriver's `push` command) and the tests.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
	private static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	private static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	/**
	 * @param loginType 0: the app logs in with its API key
	 * @param apiKey the app's API key (manifest meta-data "api_key")
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		if (apiKey == null || apiKey.length() == 0) {
			Log.e("PushManager", "no api key, bind skipped");
			return;
		}
		try {
			String device = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (device == null) {
				device = context.getPackageName();
			}
			JSONObject params = new JSONObject();
			params.put("appid", id(apiKey));
			params.put("user_id", id(apiKey + "/" + device));
			params.put("channel_id", id(device));
			JSONObject content = new JSONObject();
			content.put("response_params", params);

			Intent intent = new Intent(ACTION_RECEIVE);
			intent.setPackage(context.getPackageName());
			intent.putExtra("method", "method_bind");
			intent.putExtra("error_msg", 0);
			intent.putExtra("content", content.toString().getBytes(StandardCharsets.UTF_8));
			context.sendBroadcast(intent);
		} catch (Exception e) {
			Log.e("PushManager", "bind failed", e);
		}
	}

	/**
	 * The user tapped a notification of the app's: the click is broadcast to the app's own package
	 * (action ...notification.CLICK), with the notification's custom content as extras (e.g. "tab").
	 */
	public static void clickNotification(Context context, Bundle customContent) {
		Intent intent = new Intent(ACTION_CLICK);
		intent.setPackage(context.getPackageName());
		intent.putExtras(customContent);
		context.sendBroadcast(intent);
	}

	/** A stable positive long for the given text, as a decimal string. */
	private static String id(String text) {
		long value = UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8))
				.getMostSignificantBits() & Long.MAX_VALUE;
		return String.valueOf(value);
	}
}
