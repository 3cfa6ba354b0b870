/*
 * Handles the unsubscribe status string in msg.obj. On "0000" it deletes the stored login info,
 * removes the "clickcount" preference and returns to the start page. Any other status, including
 * null, shows ServerApi's diagnostic text.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.apply.ApplyUtil;
import com.fendario.ssmn.util.LoginUtil;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;

final class LogoutResultHandler extends Handler {

	final LogoutActivity activity;

	private final ProgressDialog progressDialog;

	LogoutResultHandler(LogoutActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		progressDialog.dismiss();// 销毁进度条
		String status = (String) msg.obj;
		if ("0000".equals(status)) {
			// Login data and the click count are removed before toStartPage is called, so they are
			// gone by the time the start page opens.
			Toast.makeText(activity, "注销成功！", Toast.LENGTH_LONG).show();
			// 将数据库中用户信息清空
			LoginUtil.deleteLoginInfo(activity.loginModel, activity);
			// 删除本地保存的clickcount数据
			SharedPreferencesUtil.DeleteData(activity.getApplicationContext(),
					"clickcount");
			// 返回启动页面
			ApplyUtil.toStartPage(activity);
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(status),
					Toast.LENGTH_LONG).show();
		}
	}
}
