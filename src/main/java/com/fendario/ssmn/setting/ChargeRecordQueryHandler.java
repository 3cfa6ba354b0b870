/*
 * Receives the order query result on the handler's thread and dismisses the progress dialog. On
 * "0000" it stores the orders and the server time on the activity. It then either tells the user
 * there are no records or refreshes the adapter. Any other code shows ServerApi's diagnostic.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * 异步更新订单记录的handler
 * 
 */
final class ChargeRecordQueryHandler extends Handler {

	private final ProgressDialog dialog;
	final ChargeRecordActivity activity;

	ChargeRecordQueryHandler(ChargeRecordActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.dialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		this.dialog.dismiss();
		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		if ("0000".equals(resultCode)) {
			OrderList orderList = (OrderList) resultMap.get("resultValue");
			activity.orders = orderList.getOrders();
			// The server's systime is kept here and later passed as the "systime" extra when a
			// record is opened.
			activity.extraText = orderList.getSystime();
			// For a null or empty list only a toast is shown; the adapter is not notified.
			if (activity.orders == null || activity.orders.size() <= 0) {
				Toast.makeText(activity, "目前无缴费记录", Toast.LENGTH_LONG).show();
			} else {
				activity.adapter.notifyDataSetChanged();
			}
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		}
	}
}
