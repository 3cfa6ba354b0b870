/*
 * Routes a charge result map by its "resultCode". "2041" or "2043" opens PaySuccessActivity with
 * the activity's parameter, and "2040" opens RealNameAuthActivity; either way the current activity
 * finishes. Any other or missing code does nothing and shows the user nothing.
 */
package com.fendario.ssmn.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.auth.RealNameAuthActivity;
import com.fendario.ssmn.pay.PaySuccessActivity;

import java.util.Map;

final class ChargeResultHandler2 extends Handler {

	final ChargeWayActivity activity;

	ChargeResultHandler2(ChargeWayActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// 根据接口返回结果判断是否弹出充值成功页面
		Map<String, String> paymentResult = (Map<String, String>) msg.obj;
		String result_code = paymentResult.get("resultCode");
		// Putting the constant first keeps a null result code from throwing.
		if ("2041".equals(result_code) || "2043".equals(result_code)) {
			Intent intent2 = new Intent(activity, PaySuccessActivity.class);
			intent2.putExtra("parameter", activity.parameter);
			activity.startActivity(intent2);
			activity.finish();
		} else if ("2040".equals(result_code)) {
			Intent intent = new Intent(activity, RealNameAuthActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
