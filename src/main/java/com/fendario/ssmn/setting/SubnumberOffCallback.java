/*
 * Applies the subnumber-off result only while subnumberOffPending is true;
 * SubnumberOffDismissListener clears it, so late results are ignored. On arg1 0 it calls
 * applySubnumberOffState and shows a short toast. Otherwise it unchecks the checkbox again and
 * shows the diagnostic for obj.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class SubnumberOffCallback extends Handler {

	final MoreSetttingActivity activity;

	private final ProgressDialog progressDialog;

	SubnumberOffCallback(MoreSetttingActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.subnumberOffPending) {
			progressDialog.dismiss();
			if (msg.arg1 == 0) { // 设置成功

				activity.applySubnumberOffState();
				Toast.makeText(activity, "设置副号码关机成功! ", Toast.LENGTH_SHORT)
						.show();
			} else {
				// 设置失败，恢复原checkbox的状态
				activity.subnumberOffBox.setChecked(false);
				Toast.makeText(activity, ApiUtil.getDiagnostic((String) msg.obj),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
