/*
 * Receives the service-configuration result map on the main thread and first dismisses the
 * progress dialog. On resultCode "0000" it copies the SMS settings from the returned SmsConfig
 * into the LoginModel, then asks the package-select activity to open the apply-SMS step with those
 * settings. Any other code is turned into a diagnostic text by ApiUtil and shown as a toast.
 */
package com.fendario.ssmn.apply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.login.account.LoginModel;
import com.fendario.ssmn.message.SmsConfig;
import com.fendario.ssmn.util.ApiUtil;

import java.util.Map;

final class ConfigCallback extends Handler {
	private final ProgressDialog dialog;
	private final LoginModel loginHelper;
	private final ApplyParameter packagesList;
	private final Activity context;
	final PackagesSelectActivity activity;
	ConfigCallback(PackagesSelectActivity activity, ProgressDialog dialog, LoginModel loginHelper, ApplyParameter packagesList, Activity context) {
		this.activity = activity;
		this.dialog = dialog;
		this.loginHelper = loginHelper;
		this.packagesList = packagesList;
		this.context = context;
	}

	public final void handleMessage(Message msg) {
		// Dismissed before the code is read, so the dialog closes on every result.
		dialog.dismiss();
		// msg.obj must be a map with a resultCode entry, and on success an SmsConfig under
		// resultValue.
		Map<String, Object> map = (Map) msg.obj;
		String resultCode = (String) map.get("resultCode");
		if ("0000".equals(resultCode)) {
			SmsConfig config = (SmsConfig) map.get("resultValue");
			// The settings are kept on loginHelper, so they can still be read after this message
			// has been handled.
			loginHelper.setSms2Switch(config.getSms2Switch());
			loginHelper.setSmsRegist(config.getSmsRegist());
			loginHelper.setRegSmsAccessCode(config.getRegSmsAccessCode());
			loginHelper.setSedConfirmMsg(config.getSedConfirmMsg());
			loginHelper.setPayTime(config.getPayTime());

			activity.openSendApplySms(config.getSms2Switch(), config.getSedConfirmMsg(), config.getPayTime(), loginHelper, packagesList, context);
		} else {
			String diagnostic = ApiUtil.getDiagnostic(resultCode);
			Toast.makeText(context, diagnostic, Toast.LENGTH_SHORT).show();
		}
	}
}
