/*
 * On confirm, closes the dialog, shows the progress dialog and starts a SendFeedbackThread with
 * the chosen type, the input text and the login credentials. The thread reports back through
 * activity.handler, so that field must be set first.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class FeedbackSubmitListener implements DialogInterface.OnClickListener {

	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		activity.progressDialog.show();
		new SendFeedbackThread(activity.feedbackType,
				activity.inputText.getText().toString(), activity,
				activity.handler, activity.loginModel.getLoginName(),
				activity.loginModel.getPassWord()).start();
	}
}
