/*
 * Dialog button listener that cancels the dialog and then logs out through LoginUtil with the
 * activity's current login model, the same as LogoutCancelListener.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;

import com.fendario.ssmn.util.LoginUtil;

final class LogoutRetryListener
	implements DialogInterface.OnClickListener
{
	LogoutRetryListener(MainTabActivity activity)
	{
		this.activity = activity;
	}//LogoutRetryListener()
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		LoginUtil.quiteLogin(this.activity.loginModel, this.activity);
	}//onClick()
}//LogoutRetryListener
