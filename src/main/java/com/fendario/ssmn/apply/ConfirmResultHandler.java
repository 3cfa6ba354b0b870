/*
 * Handler that receives the map posted by the number-list task. It closes the progress dialog. On
 * "0000" it stores the fetched numbers on the activity's parameter and moves to number selection;
 * for any other code it shows the code's diagnostic text.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

import java.util.List;
import java.util.Map;

/**
 * 查询副号码列表结果处理
 */
final class ConfirmResultHandler extends Handler {

	final ConfirmInputActivity activity;
	private final ProgressDialog progressDialog;

	ConfirmResultHandler(ConfirmInputActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		// The dialog is dismissed before the result is read, so it closes on every outcome.
		progressDialog.dismiss();

		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		if ("0000".equals(resultCode)) {
			// "resultValue" is only read on the "0000" branch; other results may carry just the
			// code.
			List<SubNumItem> nums = (List<SubNumItem>) resultMap
					.get("resultValue");
			// The fetched numbers are stored on the parameter before goToSubSelect, which reads them
			// from there.
			activity.parameter.setSubList(nums);
			activity.goToSubSelect();
		}else{
			Toast.makeText(activity, ApiUtil.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
		}
	}
}
