/*
 * Runs after a number-info request. It closes the dialog and, on "0000", saves the returned
 * CentralNumInfo for the logged-in user, fills the parent tab host's change-package-success
 * intent, and switches to that tab. Any other code starts MainTabActivity and finishes this
 * screen.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;

import java.util.Map;

final class NumInfoCallback extends Handler {
	private final ProgressDialog dialog;

	final PackageDetailActivity activity;

	NumInfoCallback(PackageDetailActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		this.dialog.dismiss();
		Map resultMap = (Map) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		if ("0000".equals(resultCode)) {
			CentralNumInfo numInfo = (CentralNumInfo) resultMap.get("resultValue");
			SsmnClientApi.saveCentralNumInfo(activity, activity.loginModel, numInfo);
			// This branch requires the activity to be hosted in MainTabActivity, because getParent
			// is cast and used without a null check.
			MainTabActivity parent = (MainTabActivity) activity.getParent();
			parent.changePackageSuccessIntent.putExtra("loginModel", activity.loginModel);
			parent.changePackageSuccessIntent.putExtra("parameter", activity.applyInfo);
			// Name, period and price are sent as empty or zero values; 0L puts a long extra, so a
			// reader has to use getLongExtra.
			parent.changePackageSuccessIntent.putExtra("pkgname", "");
			parent.changePackageSuccessIntent.putExtra("pkgperiod", 0);
			parent.changePackageSuccessIntent.putExtra("pkgprice", 0L);
			parent.tabHost.setCurrentTabByTag("changePackageSuccess_tab");
		} else {
			Intent intent = new Intent(activity, MainTabActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
