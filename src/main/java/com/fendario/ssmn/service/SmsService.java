package com.fendario.ssmn.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

/**
 * 二次确认短信监听服务：运行期间在短信库上注册SmsObserver，销毁时注销
 */
public class SmsService extends Service {
	private SmsObserver smsObserver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		smsObserver = new SmsObserver(new Handler(), this, getContentResolver());
		getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getContentResolver().unregisterContentObserver(smsObserver);
	}
}
