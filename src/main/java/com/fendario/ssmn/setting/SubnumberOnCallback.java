/*
 * Main-thread handler for the turn-on request that acts only while subnumberOnPending is set, so a
 * reply that arrives after the dismiss listener has cleared the flag is ignored.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class SubnumberOnCallback extends Handler{
	private final ProgressDialog progressDialog;
	final MoreSetttingActivity activity;

	SubnumberOnCallback(MoreSetttingActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.activity.subnumberOnPending) {
			this.progressDialog.dismiss();
			if (msg.arg1 == 0){
				this.activity.applySubnumberOnState();
				Toast.makeText(this.activity, "设置副号码开机成功! ", Toast.LENGTH_SHORT).show();
			}else {
				// On failure the off checkbox is checked again, putting the switch back before the
				// diagnostic is shown.
				this.activity.subnumberOffBox.setChecked(true);
				Toast.makeText(this.activity, ApiUtil.getDiagnostic((String) msg.obj), Toast.LENGTH_LONG).show();
			}
		}
	}
}
