/*
 * Dialog button listener whose click only dismisses the dialog it came from; onClick does not use
 * the stored activity.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;

final class DismissPromptListener
	implements DialogInterface.OnClickListener
{
	DismissPromptListener(MainTabActivity activity) {
		this.activity = activity;
	}
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}//DismissPromptListener
