/*
 * Dialog button listener whose click only dismisses the dialog it came from; onClick does not use
 * the stored activity.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;

final class DismissInfoListener
	implements DialogInterface.OnClickListener
{
	DismissInfoListener(MainTabActivity activity)
	{
		this.activity = activity;
	}//DismissInfoListener()
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
	}//onClick
}//DismissInfoListener
