/*
 * Handles the confirm button of the update prompt. It first gives the updater a spinner progress
 * dialog, which startDownload requires, then downloads from the server-supplied appUrl.
 */
package com.fendario.ssmn.update;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class ConfirmUpdateClickListener implements DialogInterface.OnClickListener {

	final ActivityUpdater checker;

	ConfirmUpdateClickListener(ActivityUpdater checker) {
		this.checker = checker;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		checker.progressDialog = new ProgressDialog(checker.activity);
		checker.progressDialog.setMessage("正在下载，请稍候...");
		checker.progressDialog.setProgressStyle(
				ProgressDialog.STYLE_SPINNER);
		checker.startDownload(checker.appUrl);
	}
}
