/*
 * Stores the picked list index as a 1-based feedbackType, leaving 0 for no choice, and shows the
 * matching problemTypes label. For example, the first item (which = 0) gives type 1.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class FeedbackTypeSelectListener implements
		DialogInterface.OnClickListener {

	final FeedbackActivity activity;

	FeedbackTypeSelectListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.feedbackType = which + 1;
		activity.typeView.setText(activity.problemTypes[which]);
		dialog.cancel();
	}
}
