/*
 * Background runnable that places an order when no trade number is stored yet, picking the server
 * call by parameter type, and posts the result map to the handler.
 */
package com.fendario.ssmn.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.util.ServerApi;
import com.caltario.text.StringUtil;

import java.util.Map;

/**
 * 确认下订单的异步处理线程
 * 
 */
final class ChargeWaySubmitTask implements Runnable {

	final ChargeWayActivity activity;
	private final Context context;
	private final Handler handler;

	ChargeWaySubmitTask(ChargeWayActivity activity, Context context,
			Handler handler) {
		this.activity = activity;
		this.context = context;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		Map<String, Object> resultMap = null;

		// When a trade number is already stored, no request is made and the posted message carries
		// a null object.
		if (StringUtil.isEmptyOrNull(this.activity.tradeNo)) {
			// 换套餐
			if (this.activity.parameter.getType() == 12) {
				// Type 12 is a package change and goes to changePackage with the user id.
				resultMap = ServerApi.changePackage(this.context,
						this.activity.loginModel.getUserid(),
						this.activity.parameter);
			} else if (this.activity.parameter.getType() == 5) {
				// Type 5 sets packagesId to 0 and payway to 4 before ordering with the flag false.
				// These changes stay on the activity's shared parameter object after the call.
				this.activity.parameter.setPackagesId(0l);
				this.activity.parameter.setPayway(4);
				resultMap = ServerApi.orderSsmnNum(this.context,
						this.activity.parameter, false);
			}  else {
					// Every other type orders with the flag true and leaves the parameter as it
					// is.
					resultMap = ServerApi.orderSsmnNum(this.context,
							this.activity.parameter, true);
			}
		}

		msg.obj = resultMap;
		handler.sendMessage(msg);
	}
}
