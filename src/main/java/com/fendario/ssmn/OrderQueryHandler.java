/*
 * Receives the order query result and closes the progress dialog. On failure it shows the
 * diagnostic for the code as a toast; on success it hands the first order and its context to the
 * charge-detail tab. It pairs with OrderQueryTask, whose msg.obj carries a map with resultCode and
 * resultValue.
 */
package com.fendario.ssmn;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.OrderList;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.file.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

final class OrderQueryHandler extends Handler
{
	OrderQueryHandler(MainTabActivity activity, ProgressDialog progressDialog)
	{
		this.activity = activity;
		this.progressDialog = progressDialog;
	}//OrderQueryHandler()
	
	final MainTabActivity activity;
	private final ProgressDialog progressDialog;
	
	@Override
	public final void handleMessage(Message msg)
	{
		// Dismissed first, so the dialog closes on every outcome, including a failed query.
		this.progressDialog.dismiss();
		@SuppressWarnings("unchecked")
		Map<String, Object> ret = (Map<String, Object>) msg.obj;
		String code = (String) ret.get("resultCode");
		// Only "0000" is success; any other code is turned into text by ServerApi.getDiagnostic.
		if ("0000".equals(code)) {
			OrderList orderlist = (OrderList) ret.get("resultValue");
			List orders = orderlist.getOrders();
			// A success with no orders, null or empty, shows the hotline toast and leaves the
			// current tab as it is.
			if (orders == null || orders.size() == 0) {
				Toast.makeText(this.activity, "这个操作有点难，请联系客服4000000000解决!", Toast.LENGTH_LONG).show();
			} else {
				ApplyParameter apply = null;
				try {
					// If loading fails, the exception is printed and apply stays null, and that
					// null is still put as the parameter extra.
					apply = (ApplyParameter)SharedPreferencesUtil.LoadData(this.activity,"parameter");
				} catch (Exception e) {
					e.printStackTrace();
				}
				this.activity.chargeDetailIntent.putExtra("comeFrom", "setting");
				this.activity.chargeDetailIntent.putExtra("parameter", apply);
				this.activity.chargeDetailIntent.putExtra("loginModel", this.activity.loginModel);
				// Only the first order in the list is passed on.
				this.activity.chargeDetailIntent.putExtra("order", (Serializable) orders.get(0));
				this.activity.chargeDetailIntent.putExtra("systime", orderlist.getSystime());
				// All extras are set before the tab switch, so they are in place when the
				// chargeDetail_tab tab is shown.
				this.activity.tabHost.setCurrentTabByTag("chargeDetail_tab");
			}//if
		} else {
			Toast.makeText(this.activity, ServerApi.getDiagnostic(code), Toast.LENGTH_LONG).show();
		}
	}//handleMessage()
}//OrderQueryHandler
