/*
 * Dialog button listener that starts a phone call to a fixed hotline number, launched from the
 * stored activity.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class HotlineCallListener
	implements DialogInterface.OnClickListener
{
	HotlineCallListener(MainTabActivity activity)
	{
		this.activity = activity;
	}//HotlineCallListener()
	
	final MainTabActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		Uri uri = Uri.parse("tel:4000000000");
		// The CALL action dials at once without the dialer step, so the app needs CALL_PHONE
		// permission or startActivity throws a SecurityException.
		Intent intent = new Intent("android.intent.action.CALL", uri);
		this.activity.startActivity(intent);
	}//onClick()
}//HotlineCallListener
