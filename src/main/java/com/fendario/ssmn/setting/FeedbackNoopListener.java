/*
 * Dialog button handler with an empty body, so a click does nothing beyond the dialog's default
 * behaviour.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class FeedbackNoopListener implements DialogInterface.OnClickListener {

	final FeedbackActivity activity;

	FeedbackNoopListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
