/*
 * Refreshes the activity's cached service settings from the server. When the network is on and a
 * login model exists, it requests the configuration with the stored login name, password and
 * openussd value. If any of the seventeen compared fields differs, it copies all of them into the
 * login model and saves that model to shared preferences under "loginModel". The task reads and
 * writes the activity's loginModel field directly, so that object is shared with every class
 * holding the activity. Any exception is reported through ErrorReporter at error level and
 * printed, so run never throws to its caller.
 */
package com.fendario.ssmn;

import com.fendario.ssmn.client.SsmnClientApi;
import com.fendario.ssmn.fault.ErrorLevel;
import com.fendario.ssmn.fault.ErrorReporter;
import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.SmsConfig;
import com.fendario.ssmn.util.NetUtil;
import com.caltario.file.SharedPreferencesUtil;

import java.util.Map;

final class ConfigRefreshTask implements Runnable
{
	ConfigRefreshTask(MainTabActivity activity)
	{
		this.activity = activity;
	}//ConfigRefreshTask()
	
	/**
	 * Activity whose loginModel is both the source of the request credentials and the target of
	 * the update.
	 */
	final MainTabActivity activity;
	
	@Override
	public final void run()
	{
		try {
			// Both checks must pass; with no network or no login model, run returns without any
			// request.
			if (NetUtil.checkNetOn(this.activity) && this.activity.loginModel != null) {
				// Same object as activity.loginModel, not a copy, so the setters below change the
				// activity's model in place.
				LoginModel loginModel1 = this.activity.loginModel;
				// The result map is read for resultCode and, on success, for an SmsConfig under
				// resultValue.
				Map<String, Object> ret = SsmnClientApi.ServiceConfig(this.activity, this.activity.loginModel.getLoginName(), this.activity.loginModel.getPassWord(), this.activity.loginModel.getOpenussd());
				String code = (String) ret.get("resultCode");
				// Only code "0000" counts as success; any other code leaves the model untouched
				// and reports nothing.
				if ("0000".equals(code)) {
					SmsConfig smsConfig = (SmsConfig) ret.get("resultValue");
					// Each test calls equals on the server value, so a null getter result throws
					// and lands in the catch. If all seventeen fields match, nothing is written or
					// saved.
					if (!smsConfig.getAccessCode().equals(this.activity.loginModel.getAccessCode()) 
							|| !smsConfig.getAllowCallWhenTurnOff().equals(this.activity.loginModel.getAllowCallWhenTurnOff()) 
							|| !smsConfig.getAllowSMSWhenTurnOff().equals(this.activity.loginModel.getAllowSMSWhenTurnOff()) 
							|| !smsConfig.getAutoCode().equals(this.activity.loginModel.getAutoCode()) 
							|| !smsConfig.getAutoSecondCall().equals(this.activity.loginModel.getAutoSecondCall()) 
							|| !smsConfig.getIvr().equals(this.activity.loginModel.getIvr()) 
							|| !smsConfig.getLocalArea().equals(this.activity.loginModel.getLocalArea()) 
							|| !smsConfig.getSmsAccessCode().equals(this.activity.loginModel.getSmsAccessCode()) 
							|| !smsConfig.getSmsSwitch().equals(this.activity.loginModel.getSmsSwitch()) 
							|| !smsConfig.getUnRegAccessCode().equals(this.activity.loginModel.getUnRegAccessCode()) 
							|| !smsConfig.getUnRegCMD().equals(this.activity.loginModel.getUnRegCMD())
							|| !smsConfig.getSms2Switch().equals(this.activity.loginModel.getSms2Switch())
							|| !smsConfig.getSmsRegist().equals(this.activity.loginModel.getSmsRegist())
							|| !smsConfig.getRegSmsAccessCode().equals(this.activity.loginModel.getRegSmsAccessCode())
							|| !smsConfig.getSedConfirmMsg().equals(this.activity.loginModel.getSedConfirmMsg())
							|| !smsConfig.getPayTime().equals(this.activity.loginModel.getPayTime())
							|| !smsConfig.getNoEnableNumMsg().equals(this.activity.loginModel.getNoEnableNumMsg())) {
						// All seventeen fields are copied, not only the changed ones, so the model
						// ends up matching the server config in every compared field.
						loginModel1.setAccessCode(smsConfig.getAccessCode());
						loginModel1.setAllowCallWhenTurnOff(smsConfig.getAllowCallWhenTurnOff());
						loginModel1.setAllowSMSWhenTurnOff(smsConfig.getAllowSMSWhenTurnOff());
						loginModel1.setAutoCode(smsConfig.getAutoCode());
						loginModel1.setAutoSecondCall(smsConfig.getAutoSecondCall());
						loginModel1.setIvr(smsConfig.getIvr());
						loginModel1.setLocalArea(smsConfig.getLocalArea());
						loginModel1.setSmsAccessCode(smsConfig.getSmsAccessCode());
						loginModel1.setSmsSwitch(smsConfig.getSmsSwitch());
						loginModel1.setUnRegAccessCode(smsConfig.getUnRegAccessCode());
						loginModel1.setUnRegCMD(smsConfig.getUnRegCMD());
						loginModel1.setSms2Switch(smsConfig.getSms2Switch());
						loginModel1.setSmsRegist(smsConfig.getSmsRegist());
						loginModel1.setRegSmsAccessCode(smsConfig.getRegSmsAccessCode());
						loginModel1.setSedConfirmMsg(smsConfig.getSedConfirmMsg());
						loginModel1.setPayTime(smsConfig.getPayTime());
						loginModel1.setNoEnableNumMsg(smsConfig.getNoEnableNumMsg());
						// Saved after the setters, so the persisted copy already holds the new
						// values.
						SharedPreferencesUtil.SaveData(this.activity, "loginModel", this.activity.loginModel);
						// Assigns back the same reference that the setters above already updated.
						this.activity.loginModel = loginModel1;
					}//if
				}
			}
		} catch (Exception e) {
			ErrorReporter.regAndSendErrRec(this.activity, ErrorLevel.ERROR_LEVEL_ERROR, e);
			e.printStackTrace();
		}
	}//run()
}//ConfigRefreshTask
