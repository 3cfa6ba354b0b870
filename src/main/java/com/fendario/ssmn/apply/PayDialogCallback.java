/*
 * Closes the progress dialog, stores the posted result map on the activity's resultMap field, and
 * passes its resultCode to handleResult. handleResult can then read the full map from the
 * activity.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class PayDialogCallback extends Handler {
    private final ProgressDialog dialog;

	
	final PackageDetailActivity activity;
	PayDialogCallback(PackageDetailActivity activity,  ProgressDialog dialog) {
	    this.activity = activity;
	    this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		this.dialog.dismiss();
		// Assigned before handleResult runs, so the activity sees this message's map and not an
		// older one.
		activity.resultMap = (Map) msg.obj;
		String resultCode = (String) activity.resultMap.get("resultCode");
		activity.handleResult(resultCode);
	}
}
