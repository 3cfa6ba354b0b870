package com.fendario.ssmn.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.a.EmptyResponse;
import com.fendario.ssmn.a.ResponseHeader;
import com.fendario.ssmn.util.ServerApi;
import com.fendario.ssmn.introduction.NewbieHelpActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.caltario.file.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {
	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();

	/**
	 * Makes a blocking request, so it is called from PushSyncTask's thread. resultCode is "0000"
	 * on success. Otherwise it is the server code, with the diagnostic under resultValue. Any
	 * exception, including no saved loginModel, gives "9999". The map is never null.
	 */
	static Map<String, Object> setPushStatus(Context context,
			Long pushUserId, Long pushChannelId) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			LoginModel loginModel = (LoginModel) SharedPreferencesUtil
					.LoadData(context, "loginModel");

			// 接口请求参数
			Map<String, Object> formMap = new HashMap<String, Object>();
			formMap.put("userid", loginModel.getUserid());
			// This always reports push as switched on, with the ids parsed from the bind response.
			formMap.put("pushOpen", 1);
			formMap.put("pushUserId", pushUserId);
			formMap.put("pushChannelId", pushChannelId);

			String jsonStr = ServerApi.sendRequest(context,
					ServerApi.getHeaderMap(context, "setpush"), formMap,
					"setpush");

			EmptyResponse er = (EmptyResponse) ServerApi.getResponse(jsonStr,
					EmptyResponse.class);
			ResponseHeader header = er.getHeader();
			ServerApi.headerValidatorNull(context, header);
			String rCode = header.getRcode();
			// 成功
			if (("0000").equals(rCode)) {
				map.put("resultCode", "0000");

			} else {
				// 接口返回结果里的错误码
				map.put("resultCode", rCode);
				// 接口返回结果里的错误信息
				map.put("resultValue", header.getDiagnostic());
			}
		} catch (Exception e) {
			// 9999表示推送服务接口出现异常
			map.put("resultCode", "9999");
			Log.e("getInfoFromInterface", "获取推送服务接口出现异常", e);
		}

		return map;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, ">>> Receive intent: \r\n" + intent);
		// 接收推送消息
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString(
					"message_string");
			Log.i(TAG, "onMessage: " + message);

			Intent intentm = new Intent(context, MainTabActivity.class);// 设置通知时，action是什么？
			intentm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intentm);
		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {

			String method = intent.getStringExtra("method");
			// 获取百度反馈的错误码。0表示reqeust成功，其他表示失败
			int errorCode = intent.getIntExtra(
					"error_msg", 0);
			// 获取返回的消息内容
			String content = new String(
					intent.getByteArrayExtra("content"));
			Log.d(TAG, "onMessage: method : " + method);
			Log.d(TAG, "onMessage: result : " + errorCode);
			Log.d(TAG, "onMessage: content : " + content);

			try {
				JSONObject json = new JSONObject(content);
				JSONObject response_params = json
						.getJSONObject("response_params");
				// appid缺失时抛出JSONException
				response_params.getString("appid");
				// 解析返回内容，获取用户的channelid
				String channelid = response_params.getString("channel_id");
				// Both ids must be decimal strings that fit in a long.
				Long pushUserId = Long.valueOf(response_params
						.getString("user_id"));
				Long pushChannelId = Long.valueOf(channelid);

				// The handler binds to the looper of the thread running onReceive. The result is
				// therefore handled there, while the request runs on the new thread.
				Handler handler = new PushResultHandler(this, context);

				// 启动网络请求线程
				new Thread(new PushSyncTask(this, context, pushUserId,
						pushChannelId, handler)).start();
			} catch (JSONException e) {
				Log.e("JsonException", "Parse bind json infos error: " + e);
			}

			
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			Log.d(TAG, "intent=" + intent.toUri(0));

			String tab = intent.getExtras().getString("tab");
			System.out.println("收来啦：" + tab);
			
			// 跳转到当前的activity
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// 判断是否在前台
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
			Intent activityi = new Intent();
			// 判断了是在主程序的包名判断是否在前台
			if (list != null && list.size() > 0
					&& "com.fendario.ssmn".equals(list.get(0).topActivity.getPackageName())) {
				// In the foreground, the activity is also kept out of recents. NEW_TASK is always
				// set because the receiver's context is not an Activity.
				activityi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				activityi.setClass(context, MainTabActivity.class);
				activityi.putExtras(intent.getExtras());

			} else {
				activityi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activityi.setClass(context, MainTabActivity.class);
				activityi.putExtras(intent.getExtras());
			}
			context.startActivity(activityi);
		} else if ("5".equals(intent.getExtras().getString("tab"))) {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// 判断是否在前台
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
			Intent activityi = new Intent();
			// 判断了是在主程序的包名判断是否在前台
			if (list != null && list.size() > 0
					&& "com.fendario.ssmn".equals(list.get(0).topActivity.getPackageName())) {
				activityi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				boolean isLogined = NewbieHelpActivity.checkLogined(context);
				if (isLogined) {
					activityi.setClass(context, MainTabActivity.class);
					activityi.putExtras(intent.getExtras());
					context.startActivity(activityi);
				}
			} 
		}
	}
}
