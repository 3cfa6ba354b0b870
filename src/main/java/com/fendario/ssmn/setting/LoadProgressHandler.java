/*
 * Receives the restriction-list load result on the main thread and closes the progress dialog. It
 * then either installs the new list and refreshes the adapter, or reports the error.
 */
package com.fendario.ssmn.setting;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

final class LoadProgressHandler extends Handler {
	private final ProgressDialog progressDialog;
	final RestrictionActivity activity;

	LoadProgressHandler(RestrictionActivity activity,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		this.progressDialog.dismiss();
		// arg1 1 means obj holds the List; in any other case obj is a String.
		if (msg.arg1 == 1) {
			this.activity.restrictionNumbers = ((List) msg.obj);
			this.activity.adapter.notifyDataSetChanged();
		} else if ("0001".equals((CharSequence) msg.obj)) {
			this.activity.showFeatureDisabled();
		} else {
			// A duration of 1 is Toast.LENGTH_LONG.
			Toast.makeText(this.activity.getApplicationContext(),
					(CharSequence) msg.obj, 1).show();
		}
	}
}
