/*
 * Dialog click handler that counts the click and persists the count. It then opens
 * SendApplySmsActivity with an apply parameter of type 14 and finishes the current activity.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.fendario.ssmn.apply.ApplyParameter;
import com.fendario.ssmn.apply.SendApplySmsActivity;
import com.caltario.file.SharedPreferencesUtil;

final class SmsApplyClickListener
	implements DialogInterface.OnClickListener
{
	SmsApplyClickListener(MainTabActivity activity)
	{
		this.activity = activity;
	}//SmsApplyClickListener()
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// This increment sits outside the try, so clickCount must be non-null here or onClick
		// throws.
		this.activity.clickCount = Integer.valueOf(this.activity.clickCount.intValue() + 1);
		// Saved before the try, so the new count is kept even if opening the apply screen fails.
		SharedPreferencesUtil.saveInt(this.activity.getApplicationContext(), "clickcount", this.activity.clickCount);
		try {
			ApplyParameter parameter = (ApplyParameter)SharedPreferencesUtil.LoadData(this.activity,"parameter");
			// With no saved parameter, a new one is built from the login model's number and SMS
			// settings, which needs loginModel to be non-null.
			if (parameter == null){
				parameter = new ApplyParameter();
				parameter.setMsisdn(this.activity.loginModel.getLoginName());
				parameter.setSmsAccessCode(this.activity.loginModel.getRegSmsAccessCode());
				parameter.setSmsRegist(this.activity.loginModel.getSmsRegist());
				parameter.setSms2Switch(this.activity.loginModel.getSms2Switch());
			}
			Intent intent = new Intent(this.activity.getApplicationContext(), SendApplySmsActivity.class);
			// Type 14 is set on both a loaded and a newly built parameter, replacing any saved
			// type.
			parameter.setType(14);
			intent.putExtra("parameter", parameter);
			this.activity.startActivity(intent);
			// Finished only after startActivity, so the apply screen replaces this one.
			this.activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("MainTabActivity", String.valueOf(e.getMessage()));
		}
	}
}//SmsApplyClickListener
