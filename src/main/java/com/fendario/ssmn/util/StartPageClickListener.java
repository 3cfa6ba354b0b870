/*
 * Button listener that calls ApplyUtil.toStartPage, finishes the context as an Activity, then
 * cancels the dialog; a context that is not an Activity throws ClassCastException.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.fendario.ssmn.apply.ApplyUtil;

final class StartPageClickListener implements
		DialogInterface.OnClickListener {
	private final Context context;

	StartPageClickListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		ApplyUtil.toStartPage(context);
		((Activity) context).finish();
		dialog.cancel();
	}
}
