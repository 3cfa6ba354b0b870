/*
 * Routes the result map from SelectLogin.queryOpenCard, which QueryOpenCardTask posts here. On
 * "0000", an nsversion of 1 flags the activity and shows the upgrade prompt. Otherwise, opened ==
 * 0 shows an under-construction toast, and any other value moves to NumCardActivity with the
 * activity's ApplyParameter. Any other code, including the local "9999", is shown through
 * ServerApi.getDiagnostic.
 */
package com.fendario.ssmn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.OpenBody;
import com.fendario.ssmn.numcard.NumCardActivity;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

final class NumCardHandler extends Handler {

	final SelectLogin activity;
	private final ProgressDialog progressDialog;
	
	NumCardHandler(SelectLogin activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		// Dismissed before anything else, so the spinner closes on every outcome.
		progressDialog.dismiss();
		Map<String, Object> map = (Map<String, Object>) msg.obj;
		String retCode = (String) map.get("resultCode");
		if ("0000".equals(retCode)) {
			OpenBody openBody = (OpenBody) map.get("resultValue");
			if(openBody.getNsversion()==1){
				activity.upgradeRequired = true;
				activity.upgradeUrl = openBody.getUpgradeurl();
				ActivityUpdater updater = new ActivityUpdater(activity,new Handler());
				updater.UpdateTishi(openBody.getUpgradeurl());
			}else{
				if (0 == openBody.getOpened()) {
					Toast.makeText(activity, "该功能正在建设中！", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(activity, NumCardActivity.class);
					intent.putExtra("parameter", activity.applyParams);
					activity.startActivity(intent);
					activity.finish();
				}
			}
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(retCode), Toast.LENGTH_LONG).show();
		}
	}

}
