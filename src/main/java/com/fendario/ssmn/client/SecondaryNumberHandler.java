/*
 * Shows the result of switching the secondary number on, but only while the activity's
 * powerOnActive flag is set; otherwise the message is dropped and the progress dialog stays open.
 * When arg1 is 0 it retitles the screen and shows a success toast. Any other value shows ApiUtil's
 * diagnostic text for the code in obj.
 */
package com.fendario.ssmn.client;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

/*
 * 副号码开机设置的Handler
 */
final class SecondaryNumberHandler extends Handler {

	final ClientActivity activity;
	private final ProgressDialog dialog;

	SecondaryNumberHandler(ClientActivity clientactivity, ProgressDialog progressdialog)
	{
		this.activity = clientactivity;
		this.dialog = progressdialog;
	}

	// 处理从子线程返回的消息，更新界面
	public final void handleMessage(Message msg)
	{
		if(this.activity.powerOnActive) {
			dialog.dismiss();
			int result = msg.arg1;
			if(result == 0) {
				this.activity.titleView.setText("副号码开机");
				Toast.makeText(this.activity, "设置副号码开机成功! ", Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(this.activity, ApiUtil.getDiagnostic((String)msg.obj), Toast.LENGTH_LONG).show();
			
		} else {
			return;
		}
	}
}
