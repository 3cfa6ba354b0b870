/*
 * View click handler that finishes HelpAnswerActivity when the view is tapped.
 */
package com.fendario.ssmn.setting;

import android.view.View;

final class HelpAnswerBackListener implements View.OnClickListener {

	final HelpAnswerActivity activity;

	HelpAnswerBackListener(HelpAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
