/*
 * Feedback dialog button handler that cancels the dialog; cancel also fires any cancel listener
 * set on it.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {

	final FeedbackActivity activity;

	DialogCancelListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
