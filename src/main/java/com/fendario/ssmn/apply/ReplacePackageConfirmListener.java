/*
 * Confirm handler that takes the TnBody from the result map captured at construction and stores
 * its transaction number and order id on the activity. It then starts UnionPay when payType is 1
 * or Alipay when it is 2. For any other payType, only tn and orderId are stored.
 */
package com.fendario.ssmn.apply;

import android.content.DialogInterface;

import com.fendario.ssmn.alipay.AliPayHelper;
import com.fendario.ssmn.a.TnBody;
import com.fendario.ssmn.pay.UnionPayHelper;

import java.util.Map;

final class ReplacePackageConfirmListener implements android.content.DialogInterface.OnClickListener {

	final PackageDetailActivity activity;
	private final Map resultMap;
	ReplacePackageConfirmListener(PackageDetailActivity activity, Map resultMap) {
		this.activity = activity;
		this.resultMap = resultMap;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// resultValue must be a TnBody.
		TnBody tnBody = (TnBody) resultMap.get("resultValue");
		activity.tn = tnBody.getTn();
		activity.orderId = tnBody.getOrderid();
		if (PackageDetailActivity.payType == 1) {
			UnionPayHelper.startPay(activity, activity.tn, activity.applyInfo.getPayflag());
		} else if (PackageDetailActivity.payType == 2) {
			// Only the Alipay path copies orderId into applyInfo, because aliPay receives
			// applyInfo while startPay gets tn and payflag directly.
			activity.applyInfo.setOrderid(activity.orderId);
			AliPayHelper aliPayHelper = new AliPayHelper();
			aliPayHelper.aliPay(activity, activity.tn, activity.applyInfo, activity.loginModel);
		}
	}
}
