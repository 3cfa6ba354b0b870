/*
 * After a package change, handles the refreshed account lookup. The dialog is closed first. On
 * "0000" the new CentralNumInfo is saved together with the login model. If the activity has no
 * parent, a new MainTabActivity is started with "change_package" = "success" and this activity
 * finishes. Inside a tab host, it instead puts the login model on settingIntent and switches to
 * "set_tab". On failure it shows the diagnostic and, when hosted, still switches to the settings
 * tab.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * 更换套餐线程返回后的处理，重新查询用户账户信息
 * 
 */
final class ChangePackageSuccessHandler extends Handler {
	ChangePackageSuccessHandler(ChangePackageSuccessActivity activity, ProgressDialog progressDialog) {
		super();
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	final ChangePackageSuccessActivity activity;
	private final ProgressDialog progressDialog;

	@Override
	public void handleMessage(Message msg) {
		progressDialog.dismiss();
		Map<String, Object> result = (Map<String, Object>) msg.obj;
		String resultCode = (String) result.get("resultCode");
		if ("0000".equals(resultCode)) {
			// 更换套餐后,返回最新的用户信息
			CentralNumInfo info = (CentralNumInfo) result.get("resultValue");
			SsmnClientApi.saveCentralNumInfo(activity.getApplicationContext(), activity.loginModel,
					info);

			// getParent() returns the hosting activity when this screen is embedded in
			// MainTabActivity's tabs, and null when it runs on its own.
			MainTabActivity tabActivity = (MainTabActivity) activity.getParent();

			if (tabActivity == null) {
				Intent tab = new Intent(activity, MainTabActivity.class);
				tab.putExtra("loginModel", activity.loginModel);
				tab.putExtra("change_package", "success");
				activity.startActivity(tab);
				activity.finish();
			} else {
				// 定购成功,直接到设置页面
				tabActivity.settingIntent.putExtra("loginModel", activity.loginModel);
				// settingIntent is updated before the switch so the settings tab receives the
				// current login model.
				tabActivity.tabHost.setCurrentTabByTag("set_tab");
			}
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG)
					.show();
			MainTabActivity tabActivity = (MainTabActivity) activity.getParent();
			if (tabActivity != null) {
				tabActivity.settingIntent.putExtra("loginModel", activity.loginModel);
				tabActivity.tabHost.setCurrentTabByTag("set_tab");
			}
		}
	}
}
