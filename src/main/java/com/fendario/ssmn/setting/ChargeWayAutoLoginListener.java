/*
 * Dialog button listener that dismisses its dialog and then runs AutoLoginHelper for the msisdn
 * held in the activity's parameter, passing null as the second argument.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.apply.AutoLoginHelper;

/**
 * 换套餐后自动登录
 * 
 */
final class ChargeWayAutoLoginListener implements DialogInterface.OnClickListener {

	final ChargeWayActivity activity;

	ChargeWayAutoLoginListener(ChargeWayActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 消失
		dialog.dismiss();
		// 自动登录
		new AutoLoginHelper(this.activity, null,
				this.activity.parameter.getMsisdn()).autoLogin();
	}
}
