/*
 * Decides whether a logged-in account is in arrears and shows the arrears notice with a choice to
 * acknowledge it or recharge.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.fendario.ssmn.login.account.LoginModel;

public final class OweFeeUtil {

	/**
	 * True only when all hold: state is 2, getUserType() is 0, getUsertype() is 1, user status is
	 * K in either case, and a notice exists. A null model or state gives false.
	 */
	public static boolean isOweFee(LoginModel loginModel) {

		boolean result = false;

		if (loginModel != null && loginModel.getState() != null) {

			// 登录后，状态为欠费状态
			if (loginModel.getState().intValue() == 2
					&& 0 == loginModel.getUserType()
					&& loginModel.getUsertype() != null
					&& loginModel.getUsertype().intValue() == 1
					&& "K".equalsIgnoreCase(loginModel.getUserStatus())
					&& loginModel.getOweFeeNotice() != null) {
				result = true;

			}
		}

		return result;
	}

	/**
	 * Expects a model that has a notice, as isOweFee checks, because getContent is read from it
	 * directly.
	 */
	public static void oweFeeNotice(Activity activity, LoginModel loginModel) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(
				loginModel.getOweFeeNotice().getContent()).setPositiveButton(
				"确定", new OweFeeOkClickListener()).setNegativeButton("充值缴费",
				new RechargeClickListener(loginModel, activity)).show();
	}

}
