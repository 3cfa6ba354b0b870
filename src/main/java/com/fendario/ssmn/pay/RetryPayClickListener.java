/*
 * Retry button of the payment-failed dialog: restarts the UnionPay payment for the same order
 * number.
 */
package com.fendario.ssmn.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

final class RetryPayClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final String payOrderNumber;
	RetryPayClickListener(Activity activity, String payOrderNumber) {
		this.activity = activity;
		this.payOrderNumber = payOrderNumber;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Uses the environment code stored by the latest dealPayFail call, since payEnvironment is
		// a shared static.
		UPPayAssistEx.startPay(activity, null, null, payOrderNumber, UnionPayHelper.payEnvironment);
	}

}
