/*
 * Dialog button listener whose click only dismisses the dialog it came from; onClick does not use
 * the stored activity.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;

final class DismissAlertListener
	implements DialogInterface.OnClickListener
{
	DismissAlertListener(MainTabActivity activity)
	{
		this.activity = activity;
	}//DismissAlertListener()
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
	}//onClick()
}//DismissAlertListener
