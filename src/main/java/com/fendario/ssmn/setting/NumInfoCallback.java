/*
 * Handles the reply of a central-number lookup on the main thread and closes the progress dialog.
 * On result code "0000" it saves the returned CentralNumInfo and opens AccountManagerActivity; for
 * any other code it shows the diagnostic.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class NumInfoCallback extends Handler {
	private final ProgressDialog progressDialog;
	final SettingActivity activity;

	NumInfoCallback(SettingActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		this.progressDialog.dismiss();
		// msg.obj is expected to be a Map that holds resultCode and, on success, resultValue.
		Map loginResult = (Map) msg.obj;
		
		String resultCode = (String) loginResult.get("resultCode");
		if ("0000".equals(resultCode)) {
			CentralNumInfo numInfo = (CentralNumInfo) loginResult.get("resultValue");
			SsmnClientApi.saveCentralNumInfo(this.activity, this.activity.loginModel, numInfo);
			Intent intent = new Intent(this.activity, AccountManagerActivity.class);
			intent.putExtra("loginModel", this.activity.loginModel);
			// The current extras are added after loginModel, so if they also carry a "loginModel"
			// key, their value replaces the one just put.
			intent.putExtras(this.activity.getIntent().getExtras());
			this.activity.startActivity(intent);
		}else{
			Toast.makeText(this.activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_LONG).show();
		}
	}
}
