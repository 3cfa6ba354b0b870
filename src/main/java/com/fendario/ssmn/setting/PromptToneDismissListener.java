/*
 * Clears promptTonePending whenever its dialog is dismissed, so PromptToneCallback ignores any
 * result that arrives afterwards.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

final class PromptToneDismissListener implements
		DialogInterface.OnDismissListener {

	final MoreSetttingActivity activity;

	PromptToneDismissListener(MoreSetttingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.promptTonePending = false;
	}
}
