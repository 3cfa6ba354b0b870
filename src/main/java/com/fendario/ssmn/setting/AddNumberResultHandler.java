/*
 * Main-thread handler for an add-number request started from SaveNumberListener. It reloads the
 * restriction list, then reports success, the disabled-feature case or a diagnostic for the
 * failure code.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class AddNumberResultHandler extends Handler {
	final SaveNumberListener numberListener;

	AddNumberResultHandler(SaveNumberListener numberListener) {
		this.numberListener = numberListener;
	}

	@Override
	public void handleMessage(Message msg) {
		// The list is reloaded whatever the outcome, before any message is shown.
		this.numberListener.activity.loadRestrictionList();
		if (msg.arg1 == 0)
			Toast.makeText(this.numberListener.activity.getApplicationContext(), "添加成功", Toast.LENGTH_LONG).show();
		else if ("0001".equals((CharSequence) msg.obj))
			this.numberListener.activity.showFeatureDisabled();
		else
			Toast.makeText(this.numberListener.activity.getApplicationContext(), ApiUtil.getDiagnostic((String) msg.obj), Toast.LENGTH_LONG).show();
	}
}
