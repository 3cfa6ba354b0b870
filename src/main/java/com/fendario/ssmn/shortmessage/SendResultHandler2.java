/*
 * Reacts to the outcome of one send, carried as a diagnostic string in msg.obj, where "0000" is
 * success and "-1" a network failure. For a new message it appends a row to detail.detailList and
 * saves failed rows to sms_sub_log. For a resend it finds the failed row and, on success, marks it
 * sent and drops its stored copy. In both cases the shared adapter is refreshed and the list is
 * scrolled.
 */
package com.fendario.ssmn.shortmessage;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.calllog.ContactUtil;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.shortmessage.db.SmsSubLogDb;
import com.fendario.ssmn.util.ApiUtil;

import java.util.ArrayList;

/**
 * 处理短信发送结果的Handler
 */

final class SendResultHandler2 extends Handler {
	private final String desnum;
	private final String msgContent;
	/**
	 * 登录用户信息
	 */
	private final LoginModel loginInfo;
	private final Context context;
	/**
	 * 发送短信进度条
	 */
	private final ProgressDialog progressDialog;

	/**
	 * 是否为重发，true 重发失败的短信，false 新发送的短信
	 */
	private final boolean refreshAll;

	final SmsDetail detail;

	SendResultHandler2(SmsDetail detail, ProgressDialog progressDialog, Context context, boolean refreshAll, String desnum,
			String msgContent, LoginModel loginInfo) {
		this.detail = detail;
		this.progressDialog = progressDialog;
		this.context = context;
		this.refreshAll = refreshAll;
		this.desnum = desnum;
		this.msgContent = msgContent;
		this.loginInfo = loginInfo;
	}

	@Override
	public void handleMessage(Message msg) {
		progressDialog.dismiss();
		String diagnostic = (String) msg.obj;

		SmsSubLogDb smsSubLogdb = new SmsSubLogDb(context);
		if (!refreshAll) {
			// 构造发送的短信记录，发送失败时写入数据库

			SmsItem newItem = new SmsItem();
			// Key "999" tells SmsSubLogDb.delete to remove the row by the id set below rather than
			// by parsing the key.
			newItem.setKey("999");
			newItem.setType("1");
			newItem.setMsisdn("");
			newItem.setDesnum(desnum);
			// Stored in seconds; the adapter multiplies by 1000 back to milliseconds when the page
			// is not outgoing.
			newItem.setInTime(System.currentTimeMillis() / 1000 + "");
			newItem.setMsgContent(msgContent);
			newItem.setName(ContactUtil.getName(context, desnum, loginInfo.getIvr()));
			newItem.setImgId(SmsSender.getType("1"));

			// 发送成功 or 网络异常
			if ("0000".equals(diagnostic)) {
				newItem.setStatus(1);
			} else if ("-1".equals(diagnostic)) {
				newItem.setStatus(2);
				try {
					// The generated row id is kept on the item so that a later successful resend
					// can delete this exact row.
					newItem.setId(smsSubLogdb.create(newItem, context, loginInfo.getLoginName(), "", "2"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(context, "网络连接失败，请检查您的网络设置！", Toast.LENGTH_SHORT).show();
			} else {
				newItem.setStatus(2);
				try {
					newItem.setId(smsSubLogdb.create(newItem, context, loginInfo.getLoginName(), "", "2"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(context, ApiUtil.getDiagnostic(diagnostic), Toast.LENGTH_LONG).show();
			}

			if (detail.detailList == null) {
				detail.detailList = new ArrayList<SmsItem>();
			}
			detail.detailList.add(newItem);
		} else {
			if ("0000".equals(diagnostic)) {
				// Walks from the newest row backwards and updates only the first failed row with
				// the same number and text, so two identical failures need two resends.
				for (int len = detail.detailList.size() - 1; len >= 0; len--) {
					SmsItem tmpSi = (SmsItem)detail.detailList.get(len);
					if (tmpSi.getStatus() == 2 && tmpSi.getDesnum().equals(desnum) && tmpSi.getMsgContent().equals(msgContent)) {
						tmpSi.setStatus(1);
						smsSubLogdb.delete(tmpSi);
						break;
					}
				}
			} else if ("-1".equals(diagnostic)) {
				Toast.makeText(context, "网络连接失败，请检查您的网络设置！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, ApiUtil.getDiagnostic(diagnostic), Toast.LENGTH_LONG).show();
			}
		}
		SmsDetail.detailAdapter.notifyDataSetChanged();
		SmsDetail.listView.setSelection(SmsDetail.listView.getBottom());
	}

}
