/*
 * Handles the call-limit task's result: arg1 0 means success, and any other value means failure
 * with a code string in obj.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class CallLimitCallback extends Handler {

	final MoreSetttingActivity activity;

	CallLimitCallback(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 0) {// 成功
			String flag = activity.loginModel.getRestrictionType();
			// On success the stored type picks the UI: "B" or "W" enables the limit and any other
			// value disables it. This expects a non-null stored type.
			if (flag.equals("B") || flag.equals("W")) {// 选择的是呼出或呼入限制
				activity.enableCallLimit();
			} else {
				activity.disableCallLimit();// 去除副号码的呼叫方式限制
			}
			Toast.makeText(activity, "设置成功", Toast.LENGTH_LONG).show();
		} else {
			// A failed call always disables the limit in the UI before the diagnostic is shown.
			activity.disableCallLimit();
			Toast.makeText(activity, ApiUtil.getDiagnostic((String) msg.obj),
					Toast.LENGTH_LONG).show();
		}
	}
}
