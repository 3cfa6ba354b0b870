/*
 * Reacts to any message by dismissing the progress dialog and showing a success alert. Its OK
 * button is handled by ChangeNumberSuccessClickListener, which reaches the ChargeWayActivity
 * through this handler's activity field.
 */
package com.fendario.ssmn.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class ChangeNumberSuccessHandler extends Handler {

	final ChargeWayActivity activity;

	private final ProgressDialog progressDialog;

	ChangeNumberSuccessHandler(ChargeWayActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		progressDialog.dismiss();// 销毁进度条
		// 弹出换号成功对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示").setMessage("恭喜您，换号成功！").setPositiveButton(
				"确定", new ChangeNumberSuccessClickListener(this));
		builder.show();
	}
}
