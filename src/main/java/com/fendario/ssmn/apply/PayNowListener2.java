/*
 * Dialog button listener that dismisses the dialog, then starts payment through UnionPayHelper
 * with the activity's payTn and subParam's pay flag.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

import com.fendario.ssmn.pay.UnionPayHelper;

final class PayNowListener2 implements DialogInterface.OnClickListener {
	PayNowListener2(ChangeSubDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final ChangeSubDetailActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 弹出支付界面
		UnionPayHelper.startPay(activity,activity.payTn, activity.subParam.getPayflag());
	}

}
