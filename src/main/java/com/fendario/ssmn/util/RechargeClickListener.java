/*
 * Handles the recharge button of the arrears notice. It closes the notice and opens
 * ChargeWayActivity with the login model, a flag marking entry from login, and an ApplyParameter
 * filled from the model.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.setting.ChargeWayActivity;

final class RechargeClickListener implements DialogInterface.OnClickListener {

	private final LoginModel loginModel;

	private final Activity activity;

	RechargeClickListener(LoginModel loginModel, Activity activity) {
		this.loginModel = loginModel;
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();

		ApplyParameter parameter = new ApplyParameter();
		parameter.setMsisdn(loginModel.getLoginName());
		parameter.setConfirm(loginModel.getPassWord());
		parameter.setPayflag(loginModel.getPayflag());
		// opensale is 1 whenever the model has any state, and 0 when the state is null.
		parameter
				.setOpensale(loginModel.getState() != null ? Integer.valueOf(1)
						: 0);

		Intent intent = new Intent(activity, ChargeWayActivity.class);
		intent.putExtra("loginModel", loginModel);
		//是否是从登录界面进入，true:是从登录界面进入
		intent.putExtra("first", true);

		// 请求走的是客户端登录的充值走的通道
		parameter.setPay_req(1);
		intent.putExtra("parameter", parameter);
		activity.startActivity(intent);
	}
}
