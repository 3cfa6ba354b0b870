/*
 * Dialog button listener whose click only dismisses the dialog it came from; onClick does not use
 * the stored activity.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;

final class DismissNoticeListener
	implements DialogInterface.OnClickListener
{
	DismissNoticeListener(MainTabActivity activity)
	{
		this.activity = activity;
	}//DismissNoticeListener()
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
	}
}
