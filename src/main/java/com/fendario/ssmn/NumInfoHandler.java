/*
 * Routes the number-query reply for InputMsisdnActivity in this order: first an upgrade demand,
 * then existing subscribers to LoginActivity, then everyone else into the apply flow. For the
 * apply flow it builds a fresh ApplyParameter on the activity with type 1. When reg_sms is 1 it
 * opens SelectLogin directly. Otherwise it stores the server's home URL and asks the user to
 * confirm the number, and SelectLoginOkListener continues from there. Error codes are shown as
 * toasts.
 */
package com.fendario.ssmn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.a.CentralNumInfo;
import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.login.LoginActivity;
import com.fendario.ssmn.update.ActivityUpdater;
import com.fendario.ssmn.util.ServerApi;
import com.caltario.dialog.AlertDialogUtil;
import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

final class NumInfoHandler extends Handler {
	
	final InputMsisdnActivity activity;
	private final ProgressDialog progressDialog;
	
	NumInfoHandler(InputMsisdnActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void handleMessage(Message msg) {
		Map<String, Object> retMap = (Map<String, Object>) msg.obj;
		String resultCode = (String) retMap.get("resultCode");
		// Dismissed before branching, so the spinner closes whatever the result.
		progressDialog.dismiss();
		if ("0000".equals(resultCode)) { // 成功
			CentralNumInfo nubInfo = (CentralNumInfo) retMap.get("resultValue");
			// An nsversion of 1 wins over the subscriber check; the activity flags block further
			// queries until it is recreated.
			if(nubInfo.getNsversion()==1){
				activity.upgradeRequired = true;
				activity.upgradeUrl = nubInfo.getUpgradeurl();
				ActivityUpdater updater = new ActivityUpdater(activity,new Handler());
				updater.UpdateTishi(nubInfo.getUpgradeurl());
			}else if(nubInfo.getIssubscriber()==1){
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("msisdn", activity.msisdn);
				intent.putExtra("numInfoBody", (CentralNumInfo) retMap
						.get("resultValue"));
				activity.startActivity(intent);
				activity.finish();
			}else{
				// 填充 Applyparamet对象
				activity.applyParams = new ApplyParameter();	
				activity.applyParams.setPayflag(nubInfo.getPayflag());
				activity.applyParams.setMsisdn(activity.msisdn);
				activity.applyParams.setType(1);
				activity.applyParams.setIsremote(nubInfo.getIsremote());
				activity.applyParams.setRemotetips1(nubInfo.getRemotetips1());
				activity.applyParams.setRemotetips2(nubInfo.getRemotetips2());
				activity.applyParams.setConfirmLimit(nubInfo.getLimit());
				activity.applyParams.setOwnopen(nubInfo.getOwnopen());
				activity.applyParams.setUnionpayopen(nubInfo.getUnionpayopen());
				activity.applyParams.setAlipayopen(nubInfo.getAlipayopen());
				activity.applyParams.setOpenReg(nubInfo.getOpenReg());
				activity.applyParams.setOpenTaste(nubInfo.getOpenTaste());
				activity.applyParams.setOpenActivate(nubInfo.getOpenActivate());
				activity.applyParams.setOpensale(nubInfo.getOpensale());
				
				int regSms = nubInfo.getReg_sms();
				activity.applyParams.setReg_sms(regSms);
				// reg_sms is also copied into applyParams; SelectLogin reads it again to choose
				// its number-entry path.
				if (1 == regSms) {
					Intent intent = new Intent(activity, SelectLogin.class);
					intent.putExtra("parameter", activity.applyParams);
					activity.startActivity(intent);
					activity.finish();
				} else {
					// Saved before the dialog, so the home URL is stored even if the user cancels.
					SharedPreferencesUtil.saveString(activity, "ServerUrl", nubInfo.getHomeurl());
					AlertDialogUtil.showBtnDialog(activity,"消息","您填写的手机号为："+activity.msisdn, "确定", "取消", new SelectLoginOkListener(activity),new ClickCancelListener(activity));
				}				
			}
		} else if("1000".equals(resultCode) // 失败
				|| "2007".equals(resultCode) || "2005".equals(resultCode) || "2036".equals(resultCode) || "2037".equals(resultCode)) {
			Toast.makeText(activity, (String) retMap.get("resultValue"), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, ServerApi.getDiagnostic(resultCode), Toast.LENGTH_SHORT).show();
		}
	}

}
