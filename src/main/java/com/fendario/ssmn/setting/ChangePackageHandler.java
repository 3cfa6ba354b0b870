/*
 * Handles the result of a package or service-period change. On "0000" it stores the returned
 * CentralNumInfo through SsmnClientApi, fills the tab host's shared success intent and switches to
 * the success tab. On any other code it starts MainTabActivity and finishes this screen.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.client.SsmnClientApi;

import java.util.Map;

/**
 * 修改服务期、换套餐的结果处理
 * 
 */
final class ChangePackageHandler extends Handler {

	final ChargeWayActivity activity;
	private final ProgressDialog dialog;

	ChangePackageHandler(ChargeWayActivity activity,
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
			CentralNumInfo centralNumInfo = (CentralNumInfo) resultMap
					.get("resultValue");
			SsmnClientApi.saveCentralNumInfo(this.activity,
					this.activity.loginModel, centralNumInfo);

			// Precondition: this activity must be hosted inside MainTabActivity, because the
			// success path writes to the parent's intent and tab host.
			MainTabActivity mainTab = (MainTabActivity) this.activity.getParent();

			mainTab.changePackageSuccessIntent.putExtra("loginModel",
					this.activity.loginModel);
			mainTab.changePackageSuccessIntent.putExtra("parameter",
					this.activity.parameter);
			// The success tab receives blank name, period and price values. The price is put as a
			// long (0l), so the reader must use the long getter to see it.
			mainTab.changePackageSuccessIntent.putExtra("pkgname", "");
			mainTab.changePackageSuccessIntent.putExtra("pkgperiod", 0);
			mainTab.changePackageSuccessIntent.putExtra("pkgprice", 0l);
			mainTab.tabHost.setCurrentTabByTag("changePackageSuccess_tab");
		} else {
			// No message is shown on failure; the user is returned to the main tab activity and
			// this screen is closed.
			Intent intent = new Intent(this.activity, MainTabActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
}
