/*
 * Applies the prompt-tone task's result only while promptTonePending is true.
 * PromptToneDismissListener clears that flag, so a result that arrives after dismissal is dropped.
 * arg1 0 means success.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class PromptToneCallback extends Handler {

	final MoreSetttingActivity activity;

	private final ProgressDialog progressDialog;

	PromptToneCallback(MoreSetttingActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.promptTonePending) {
			progressDialog.dismiss();
			if (msg.arg1 == 0) { // 设置成功

				// The state is set before onSubnumberPromt runs with promptLayout.
				activity.subnumberPromptState = "0";
				activity.onSubnumberPromt(activity.promptLayout);
				Toast.makeText(activity, "设置副号码关机提示音成功! ", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, ApiUtil.getDiagnostic((String) msg.obj),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
