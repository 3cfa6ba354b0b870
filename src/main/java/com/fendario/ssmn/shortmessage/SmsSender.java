/*
 * Static helpers that send and record short messages in two ways: through the handset radio with
 * SmsManager, and as IP messages posted to the server's SMSSend.do. getLogData pulls recent
 * messages from ListRecentMsgInfo.do into SmsSubLogDb and then reads per-contact summaries back;
 * getLogDataByDesnum reads one conversation from either local table. sendSubSms and sendSubIPSms
 * check the account status and fee state before sending. Most failures are logged and swallowed,
 * and the caller gets null or an error code.
 */
package com.fendario.ssmn.shortmessage;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;
import android.util.Log;

import com.fendario.ssmn.R;
import com.fendario.ssmn.calllog.CallFunc;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.HeartbeatEnvelope;
import com.fendario.ssmn.message.MessageRecord;
import com.fendario.ssmn.message.MsgInfoEnvelope;
import com.fendario.ssmn.message.MsgInfoList;
import com.fendario.ssmn.shortmessage.db.SmsLogDb;
import com.fendario.ssmn.shortmessage.db.SmsSubLogDb;
import com.fendario.ssmn.util.ApiUtil;
import com.fendario.ssmn.util.OweFeeUtil;
import com.caltario.text.StringUtil;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SmsSender {

	/**
	 * Returns null when the header code is not "0000" or when any exception occurs, which is also
	 * reported through ErrorReporter; otherwise it returns the body's msgInfo list after
	 * bodyValidator.
	 */
	private static ArrayList<MessageRecord> queryRecentMsgs(Context context,
			String loginName, String secure) {
		Map<String, Object> condMap = null;
		ArrayList<MessageRecord> modelArr = null;
		try {
			condMap = new HashMap<String, Object>();
			condMap.put("version", ApiUtil.getVersion(context));

			Map<String, Object> headerMap = ApiUtil.getHeaderMap(loginName,
					secure);
			MsgInfoEnvelope msgInfoList = (MsgInfoEnvelope) ApiUtil.getResponse(
					ApiUtil.sendRequest(context, headerMap, condMap,
							"ListRecentMsgInfo.do"), MsgInfoEnvelope.class);

			String rtnCode = SsmnClientApi.getResultCode(msgInfoList.getHeader());
			if (!rtnCode.equals("0000")) {
				return null;
			}

			MsgInfoList msgInfos = msgInfoList.getBody();
			SsmnClientApi.bodyValidator(msgInfos);
			modelArr = msgInfos.getMsgInfo();

		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}

		return modelArr;
	}

	/**
	 * Runs IpSmsSendTask on a new thread; the handler receives the code string when the request is
	 * done.
	 */
	protected static void sendIpSmsAsync(Handler handler, Context context,
			String destNo, String msgContent, LoginModel account) {
		Thread thread = new Thread(new IpSmsSendTask(context, account, destNo,
				msgContent, handler));
		thread.start();
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Scales by display density and adds 0.5 before the int cast to round to nearest; e.g. 11
		// dp at density 1.5 gives 16.5 + 0.5 = 17.
		return (int) (dpValue * scale + 0.5f);
	}

	public static ArrayList<SmsItem> getLogData(Context context,
			boolean isInputToDB, String sourceNo, String secure,
			String LogKeywords, String subNo) {
		try {
			ArrayList<MessageRecord> recentMsg = null;
			ArrayList<SmsItem> array = null;

			SmsSubLogDb db = new SmsSubLogDb(context);
			if (context != null) {
				int i = 0;
				// With isInputToDB the server is polled up to 5 times, with a 3 s sleep after each
				// null or empty answer, so the calling thread can block for about 15 s; otherwise
				// there is one attempt.
				int m = isInputToDB ? 5 : 1;
				while (i < m) {
					recentMsg = queryRecentMsgs(context, sourceNo, secure);
					if (recentMsg != null && recentMsg.size() > 0) {
						break;
					}

					if (isInputToDB) {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					i++;
				}

				/** 通话记录新增到数据库 */
				if (recentMsg != null && recentMsg.size() != 0) {
					for (int k = 0; k < recentMsg.size(); k++) {
						try {
							MessageRecord MsgRecord = recentMsg.get(k);
							// Each record is inserted on its own; a -1 result or an exception for
							// one record is logged and the loop goes on.
							long result = db.create(MsgRecord, context,
									sourceNo, subNo);
							if (result == -1) {
								Log.e("SmsUtil", "新增通话记录失败");
							}
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					}
				}
			}
			// Runs even when the fetch returned nothing, so rows already stored are still
			// returned.
			array = db.queryCountAndLast(context, sourceNo, LogKeywords);

			return array;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static ArrayList<SmsItem> getLogDataByDesnum(Context context,
			boolean isManPhoneNo, String sourceNo, String desNum,
			String LogKeywords, String subNo) {
		try {
			ArrayList<SmsItem> array = null;
			// isManPhoneNo selects SmsLogDb, the table sendMainSms writes to, instead of
			// SmsSubLogDb.
			if (isManPhoneNo) {
				array = new SmsLogDb(context).queryByDesnum(context, desNum,
						sourceNo, subNo);
			} else {
				array = new SmsSubLogDb(context).queryByDesnum(context,
						desNum, sourceNo, subNo);
			}
			return array;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static int getType(String str) {
		// Only "2" maps to the recmsg drawable; every other value maps to sendmsg, and a null str
		// throws.
		return str.equals("2") ? R.drawable.recmsg : R.drawable.sendmsg;
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Inverse of dip2px with the same half-up rounding; e.g. 17 px at density 1.5 gives 11.33
		// + 0.5, which truncates to 11.
		return (int) (pxValue / scale + 0.5f);
	}

	public static void sendApplySMS(Context context, String message, String phone) {
		/* 发送SMS PendingIntent到BroadcastReceiver中 */
		try {
			SmsManager smsm = SmsManager.getDefault();

			// Each sent part raises a SENT_APPLY_SMS_ACTION broadcast; unlike sendSMS, failures
			// here are only logged, not rethrown.
			PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
					new Intent("SENT_APPLY_SMS_ACTION"), PendingIntent.FLAG_IMMUTABLE);// PendingIntent这个类用于处理即将发生的事情

			// Text over 70 characters is split by divideMessage and each part goes out as its own
			// SMS, all sharing the one PendingIntent.
			if (message.length() > 70) {
				List<String> msgs = smsm.divideMessage(message);
				for (String msg : msgs) {
					smsm.sendTextMessage(phone, null, msg, sentPI, null);
				}
			} else {
				smsm.sendTextMessage(phone, null, message, sentPI, null);
			}
		} catch (Exception e) {
			Log.e("SmsUtil", "发送失败", e);
		}
	}

	/**
	 * Returns the server header code, "-1" on ConnectException, or "9999" on any other exception,
	 * which is also reported; account must be non-null.
	 */
	public static String sendIPSMS(Context context, LoginModel account,
			String desNum, String msgContent) {
		String sourceNo = account.getLoginName();
		String secure = account.getPassWord();
		ArrayList<String> desNos = new ArrayList<String>();
		desNos.add(desNum);

		Map<String, Object> condMap = null;
		String rtnCode = null;
		try {
			condMap = new HashMap<String, Object>();
			// The single destination is sent wrapped in a one-element list.
			condMap.put("destNo", desNos);// 被叫
			condMap.put("msgContent", msgContent);// 短信内容

			Map<String, Object> headerMap = ApiUtil.getHeaderMap(sourceNo,
					secure, condMap);
			HeartbeatEnvelope signIn = (HeartbeatEnvelope) ApiUtil.getResponse(
					ApiUtil.sendRequest(context, headerMap, condMap,
							"SMSSend.do"), HeartbeatEnvelope.class);
			rtnCode = SsmnClientApi.getResultCode(signIn.getHeader());
		} catch (ConnectException e) {
			e.printStackTrace();
			rtnCode = "-1";
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(context,
					ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
			rtnCode = "9999";
		}

		return rtnCode;
	}

	public static void sendMainSms(Context context, SmsLogDb dbDao,
			String sourceNo, String desNum, String message) {

		// Nothing happens for a null context or an empty number or text. Newlines are removed only
		// for sending, and SmsLogDb stores the original text; if sendSMS throws, no log row is
		// written.
		if (context != null && !StringUtil.isEmptyOrNull(desNum)
				&& !StringUtil.isEmptyOrNull(message)) {
			try {
				sendSMS(context, desNum, message.replaceAll("\n", ""));
				long result = dbDao.create(sourceNo, desNum, message);
				if (result == -1) {
					Log.e("SmsUtil", "主号码短信保存失败");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Works like sendApplySMS but broadcasts SENT_SMS_ACTION and rethrows after logging, so
	 * callers such as sendMainSms can skip recording a failed send.
	 */
	public static void sendSMS(Context context, String phone, String message) {
		/* 发送SMS PendingIntent到BroadcastReceiver中 */
		try {
			SmsManager smsm = SmsManager.getDefault();

			PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
					new Intent("SENT_SMS_ACTION"), PendingIntent.FLAG_IMMUTABLE);// PendingIntent这个类用于处理即将发生的事情

			if (message.length() > 70) {
				List<String> msgs = smsm.divideMessage(message);
				for (String msg : msgs) {
					smsm.sendTextMessage(phone, null, msg, sentPI, null);
				}
			} else {
				smsm.sendTextMessage(phone, null, message, sentPI, null);
			}
		} catch (Exception e) {
			Log.e("SmsUtil", "发送失败", e);
			throw e;
		}
	}

	public static void sendSubIPSms(Context context, String recipientsInput,
			String messageText, LoginModel account) {
		if (context != null && !StringUtil.isEmptyOrNull(recipientsInput)
				&& !StringUtil.isEmptyOrNull(messageText) && account != null) {
			// Status "0" blocks sending only when getAllowSMSWhenTurnOff is also "0". The context
			// must be an Activity for this cast and the one below.
			if (account.getStatus().equals("0")
					&& account.getAllowSMSWhenTurnOff().equals("0")) {
				CallFunc.showMSG((Activity) context, "提示",
						"副号码已关机，不能使用副号码发送短信！");
			} else if (OweFeeUtil.isOweFee(account)) {
				OweFeeUtil.oweFeeNotice((Activity) context, account);
			} else {
				try {
					/** 弹出窗口提示发送中 */
					ProgressDialog progressDialog = ProgressDialog.show(
							context, "", "正在发送...", true);
					progressDialog.setCancelable(true);
					Handler handler = new SendResultHandler(progressDialog,
							context);
					String desNum = recipientsInput;
					String msgContent = messageText.replaceAll("\n", "");
					sendIpSmsAsync(handler, context, desNum, msgContent,
							account);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static void sendSubSms(Context context, String recipientsInput,
			String messageText, LoginModel account) {
		if (context != null && !StringUtil.isEmptyOrNull(recipientsInput)
				&& !StringUtil.isEmptyOrNull(messageText) && account != null) {
			if (account.getStatus().equals("0")
					&& account.getAllowSMSWhenTurnOff().equals("0")) {
				CallFunc.showMSG((Activity) context, "提示",
						"副号码已关机，不能使用副号码发送短信！");
			} else if (OweFeeUtil.isOweFee(account)) {
				OweFeeUtil.oweFeeNotice((Activity) context, account);
			} else {
				try {
					// The radio route reaches the recipient by adding the account's SMS access
					// code in front; e.g. code P and number 138 send to P138.
					sendSMS(context, account.getSmsAccessCode()
							+ recipientsInput, messageText.replaceAll("\n", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
