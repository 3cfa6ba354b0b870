/*
 * Receives the result map that ExchangeRunnable posts after the exchange request. It first closes
 * the progress dialog. On code 0000 it copies the returned points and exchange count into the
 * activity's fields and text views. Any other code, including 9999 for a failed call, is shown as
 * a toast using ServerApi.getDiagnostic.
 */
package com.fendario.ssmn.share;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.PointsInfo;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class ExchangeHandler extends Handler {
	private final ProgressDialog progressDialog;
	final QueryShareActivity activity;

	ExchangeHandler(QueryShareActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		progressDialog.dismiss();

		Map<String, Object> m = (Map<String, Object>) msg.obj;

		String resultCode = (String) m.get("resultCode");

		if ("0000".equals(resultCode)) {
			Toast.makeText(activity, "兑换成功", Toast.LENGTH_LONG).show();
			PointsInfo pointsInfo = (PointsInfo) m.get("resultValue");
			// Triggers ScheduleTaskThread.queryCentralFew with the activity after a successful
			// exchange, before the displayed counts are refreshed.
			com.fendario.ssmn.ScheduleTaskThread.queryCentralFew(activity);
			activity.points = pointsInfo.getPoints();
			activity.scoreText.setText("您的积分  " + activity.points
					+ "个");
			activity.exchangeCount = pointsInfo.getExchange();
			// Stamping the current time makes the next onResume keep these fresher values unless
			// the intent carries a newer dataTime.
			activity.lastUpdateTime = System.currentTimeMillis();
			activity.exchangeText.setText("兑换奖品次数  " + activity.exchangeCount
					+ "次");
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		}
	}
}
