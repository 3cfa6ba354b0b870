package com.fendario.ssmn.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.caltario.file.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches the SMS store. Once the newest inbox message contains a keyword, it saves the sender and
 * the reply under "secondMsg". The static flag then stops all further work for the life of the
 * process.
 */
public final class SmsObserver extends ContentObserver {
	private Context context;
	private Cursor cursor = null;
	private ContentResolver resolver = null;
	public static boolean secondMsgSaved = false;

	public SmsObserver(Handler handler, Context context,
			ContentResolver resolver) {
		super(handler);
		this.context = context;
		this.resolver = resolver;
	}

	/**
	 * cursor关闭
	 */
	public static void cursorClose(Cursor cursor) {
		try {
			if (cursor != null && !cursor.isClosed()) {
				// The cursor is only closed below API 14.
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
					cursor.close();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		try {
			if (secondMsgSaved) {
				return;
			}

			// Sorted newest first, so the first row is the latest message.
			cursor = resolver.query(Uri.parse("content://sms/"), new String[] {
					"_id", "thread_id", "address", "person", "date", "body",
					"type", "read" }, null, null, "date desc");
			if (cursor.moveToNext()) {// 查询最后一条短信
				String smsNum = cursor.getString(2);// 查询最新短信
				String smsContent = cursor.getString(5);
				int smsType = cursor.getInt(6);

				// Type 1 is inbox, 2 sent and 4 outbox, so only received messages go on.
				if (smsType == 2 || smsType == 4) {// 已发送和发件箱短信
					return;
				}

				if (smsType != 1) {
					return;
				}
				// A saved "secondMsg" also stops the work after a restart, when the static flag is
				// false again.
				Map<?, ?> setSecond = (Map<?, ?>) SharedPreferencesUtil.LoadData(context,
						"secondMsg");

				if (setSecond != null) {
					return;
				}

				if (smsContent.contains("号盾") || smsContent.contains("双号随心用")
						|| smsContent.contains("一机双号")
						|| smsContent.contains("示例新炫号")
						|| smsContent.contains("实号码")) {

					// Takes the three characters after the first "回复". If "回复" is absent, indexOf
					// is -1 and this gives substring(1, 4). Text too short throws, and the catch
					// below handles it.
					String smsReply = smsContent.substring(
							smsContent.indexOf("回复") + 2,
							smsContent.indexOf("回复") + 5);

					// Any reply without "是" is stored as "Y".
					if (smsReply.contains("是")) {
						smsReply = "是";
					} else {
						smsReply = "Y";
					}

					Map<String, String> secondMsg = new HashMap<String, String>();

					secondMsg.put("secondMsgNum", smsNum);
					secondMsg.put("secondMsgContent", smsReply);
					SharedPreferencesUtil.SaveData(context, "secondMsg",
							secondMsg);
					secondMsgSaved = true;
				} else {
					Log.i("SmsContent", "未匹配上");
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursorClose(cursor);
		}

	}

}
