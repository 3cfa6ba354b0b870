/*
 * Start-use button: records payment success for the number, then logs in automatically.
 */
package com.fendario.ssmn.pay;

import android.view.View;
import android.view.View.OnClickListener;

import com.fendario.ssmn.apply.AutoLoginHelper;
import com.caltario.file.SharedPreferencesUtil;

final class StartUseClickListener implements OnClickListener {
	final PaySuccessActivity activity;
	StartUseClickListener(PaySuccessActivity paySuccessActivity) {
		this.activity = paySuccessActivity;
	}

	@Override
	public final void onClick(View v) {
		// The flag key is the msisdn followed by "paySuccess"; for msisdn N the key is
		// NpaySuccess.
		SharedPreferencesUtil.saveBoolean(activity, activity.orderParam.getMsisdn()+"paySuccess", true);
		new AutoLoginHelper(activity, null, activity.orderParam.getMsisdn()).autoLogin();

	}
	        
}
