/*
 * Background task that places the order when the activity has no transaction number tn yet, then
 * posts the result map to the given handler. applyInfo type 12 calls changePackage for the user.
 * Type 5 clears packagesId, sets payway 4 and orders with false. Any other type orders with true.
 */
package com.fendario.ssmn.apply;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

import java.util.Map;

final class PayRequestRunnable implements Runnable {
	final PackageDetailActivity activity;
	private final Handler handler;

	PayRequestRunnable(PackageDetailActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public final void run() {
		Message msg = new Message();
		Map<String, Object> result = null;
		// When tn is already set no request is made, and the handler receives a null obj.
		if (StringUtil.isEmptyOrNull(activity.tn)) {
			if (activity.applyInfo.getType() == 12) {
				result = ServerApi.changePackage(activity, activity.loginModel.getUserid(), activity.applyInfo);
			} else if (activity.applyInfo.getType() == 5) {
				// These setters change the activity's own applyInfo, so the new values stay on it
				// after the call.
				activity.applyInfo.setPackagesId(0L);
				activity.applyInfo.setPayway(4);
				result = ServerApi.orderSsmnNum(activity, activity.applyInfo, false);
			} else {
				result = ServerApi.orderSsmnNum(activity, activity.applyInfo, true);
			}
		}

		msg.obj = result;
		this.handler.sendMessage(msg);
	}
}
