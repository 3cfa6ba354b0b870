/*
 * Closes the progress dialog, then shows the posted description text in the activity's
 * descriptionView, or a failure toast when obj is null.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DescriptionHandler extends Handler {
	private final ProgressDialog dialog;
	
	final DescriptionActivity activity;
    
	DescriptionHandler(DescriptionActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void handleMessage(Message msg) {
		this.dialog.dismiss();
		if (msg.obj != null) {
			// Any non-null obj is cast to String, so senders must post a String.
			String desc = (String) msg.obj;
			this.activity.descriptionView.setText(desc);
		} else {
			Toast.makeText(activity, "获取数据失败", Toast.LENGTH_LONG).show();
		}
	}
	
}
