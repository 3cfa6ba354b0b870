package com.fendario.ssmn.setting;

import android.content.DialogInterface;

import com.fendario.ssmn.pay.UnionPayHelper;

/**
 * 确认支付的点击响应
 * 
 */
final class ChargePayConfirmListener implements DialogInterface.OnClickListener {

	final ChargeWayActivity activity;

	ChargePayConfirmListener(ChargeWayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pay_req 3 starts union pay with the stored trade number; pay_req 2 repeats confirmPay with the
	 * stored payType.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.activity.parameter.getPay_req() == 3) {
			UnionPayHelper.startPay(activity, this.activity.tradeNo,
					this.activity.parameter.getPayflag());
		} else if (this.activity.parameter.getPay_req() == 2) {
			ChargeWayActivity.confirmPay(activity, activity.payType);
		}
	}
}
