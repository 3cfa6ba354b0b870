/*
 * Applies the feedback send result on the UI thread. arg1 0 shows a centred toast, resets the
 * input, the type label and feedbackType, then returns to the settings tab. arg1 1 shows the
 * send-fail dialog, and any other value only stops the progress dialog.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

final class FeedbackResultHandler extends Handler {

	final FeedbackActivity activity;

	FeedbackResultHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.cancel();// 停止进度
		if (msg.arg1 == 0) {// 反馈发送成功
			Toast toast = Toast
					.makeText(activity.getApplicationContext(), "您的问题反馈已发出",
							Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

			// 清空输入框内容
			activity.inputText.setText("");
			activity.typeView.setText("请选择问题类型");
			// Zero stands for no type chosen, since FeedbackTypeSelectListener stores chosen types
			// starting at 1.
			activity.feedbackType = 0;

			// 结束功能页面，返回设置页面

			activity.goToSettingTab();

		} else if (msg.arg1 == 1) {
			FeedbackActivity.showSendFailDialog(activity);
		}
	}
}
