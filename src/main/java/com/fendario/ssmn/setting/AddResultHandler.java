/*
 * Main-thread handler for add requests started from RestrictionActivity. It refreshes the
 * restriction list, then shows a success toast, the disabled-feature screen for code "0001", or
 * the diagnostic text for any other code.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class AddResultHandler extends Handler {
	final RestrictionActivity activity;

	AddResultHandler(RestrictionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.loadRestrictionList();
		if (msg.arg1 == 0)
			Toast.makeText(this.activity.getApplicationContext(), "添加成功", Toast.LENGTH_LONG).show();
		else if ("0001".equals((String) msg.obj))
			this.activity.showFeatureDisabled();
		else
			Toast.makeText(this.activity.getApplicationContext(), ApiUtil.getDiagnostic((String) msg.obj), Toast.LENGTH_LONG).show();
	}
}
