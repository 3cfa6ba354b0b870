/*
 * Dialog button listener that cancels the dialog and then logs out through LoginUtil with the
 * activity's current login model.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;

import com.fendario.ssmn.util.LoginUtil;

final class LogoutCancelListener
	implements DialogInterface.OnClickListener
{
	LogoutCancelListener(MainTabActivity activity)
	{
		this.activity = activity;
	}//LogoutCancelListener()
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		LoginUtil.quiteLogin(this.activity.loginModel, this.activity);
	}
}//LogoutCancelListener
