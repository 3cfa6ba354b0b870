/*
 * Shows the remind task's result only while remindPending is set, since RemindDismissListener
 * clears it on dismissal. Here arg1 1 means success, the reverse of the other setting callbacks,
 * which matches RemindTask. On failure it shows ApiUtil's text for the code in obj.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class RemindCallback extends Handler {

	final MoreSetttingActivity activity;

	private final ProgressDialog progressDialog;

	RemindCallback(MoreSetttingActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.remindPending) {
			progressDialog.dismiss();
			if (msg.arg1 == 1) { // 设置成功
				Toast.makeText(activity, "设置成功! ", Toast.LENGTH_LONG).show();
			} else {
				// 设置失败
				Toast.makeText(activity, ApiUtil.getDiagnostic((String) msg.obj),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
