/*
 * Exit-dialog confirm listener: sets DialogUtil.exitFlag to 1, then finishes the activity it was
 * given.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitClickListener implements
		DialogInterface.OnClickListener {
	private final Activity activity;

	ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		DialogUtil.exitFlag = 1;
		this.activity.finish();
	}
}
