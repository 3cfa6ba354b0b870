/*
 * Runs on the handler's looper after a background query posts its result map. It dismisses the
 * progress dialog. On result code "0000" it turns each price entry of the returned ChangeConfig
 * into a SubNumItem, stores the list on applyParameter and moves to sub-number selection. Any
 * other code shows ServerApi's diagnostic text as a long toast.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.ChangeConfig;
import com.fendario.ssmn.a.SsmnPrice;
import com.fendario.ssmn.apply.SubNumItem;
import com.fendario.ssmn.util.ServerApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 刷新账户信息的异步任务handler
 * 
 */
final class AccountQueryHandler extends Handler {

	private final ProgressDialog dialog;
	final AccountManagerActivity activity;

	AccountQueryHandler(AccountManagerActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.dialog = progressDialog;
	}

	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Dismissed before branching, so the dialog closes on success and failure alike.
		this.dialog.dismiss();
		Map<String, Object> resultMap = (Map<String, Object>) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		if ("0000".equals(resultCode)) {
			ChangeConfig changeConfig = (ChangeConfig) resultMap
					.get("resultValue");
			// 可换号码
			List<SsmnPrice> list = changeConfig.getSsmn();
			// Stays null when the price list is null or empty, so setSubList then receives null
			// rather than an empty list.
			List<SubNumItem> numlist = null;
			if (list != null && list.size() > 0) {
				numlist = new ArrayList<SubNumItem>();
				for (int i = 0; i < list.size(); i++) {
					SubNumItem num = new SubNumItem();
					num.setSubNum(list.get(i).getSsmn());
					num.setPrice(list.get(i).getPrice());
					num.setUsed(false);
					// Inserting at index i into a list built in order is the same as appending.
					// For example, two prices give entries at 0 and 1, each marked unused.
					numlist.add(i, num);
				}
			}
			activity.applyParameter.setSubList(numlist);

			// Runs after setSubList, so the new list is already stored when toSubSelect is called.
			activity.toSubSelect(changeConfig);
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode),
					Toast.LENGTH_LONG).show();
		}
	}

	
	
}
