/*
 * Handles the register button. It counts the click, then opens SendApplySmsActivity with an
 * ApplyParameter and finishes the current activity.
 */
package com.fendario.ssmn.calllog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.SendApplySmsActivity;
import com.fendario.ssmn.login.account.LoginModel;
import com.caltario.file.SharedPreferencesUtil;

final class RegisterListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final LoginModel loginModel;

    RegisterListener(Activity activity, LoginModel loginModel) {
    	this.activity = activity;
    	this.loginModel = loginModel;
    }

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        // The counter is bumped and saved under clickcount before the try, so it is recorded even
        // when the launch below fails.
        CallFunc.clickCount++;
        SharedPreferencesUtil.saveInt(activity, "clickcount", CallFunc.clickCount);
        try {
            ApplyParameter parameter = (ApplyParameter) SharedPreferencesUtil.LoadData(activity, "parameter");
            // With no saved parameter, one is built from the login model's registration SMS access
            // code, SMS registration value and SMS2 switch.
            if (parameter == null) {
                parameter = new ApplyParameter();
                parameter.setSmsAccessCode(loginModel.getRegSmsAccessCode());
                parameter.setSmsRegist(loginModel.getSmsRegist());
                parameter.setSms2Switch(loginModel.getSms2Switch());
            }
            Intent intent = new Intent(activity, SendApplySmsActivity.class);
            // The type is set on both saved and newly built parameters, replacing any type that
            // was stored.
            parameter.setType(14);
            intent.putExtra("parameter", parameter);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null exception message into the text null, since Log.e
            // rejects a null message.
            Log.e("MainTabActivity", String.valueOf(e.getMessage()));
        }
	}
}
