/*
 * Dialog button handler that leaves the feedback screen through goToSettingTab; it does not resend
 * the feedback.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class FeedbackRetryListener implements DialogInterface.OnClickListener {

	final FeedbackActivity activity;

	FeedbackRetryListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.goToSettingTab();
	}
}
