/*
 * Handler that closes the progress dialog and shows a success alert without reading the message
 * contents. The alert's OK button uses SuccessDialogClickListener to move to the settings tab.
 */
package com.fendario.ssmn.apply;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class PayResultCallback extends Handler {
	PayResultCallback(ChangeSubDetailActivity activity,ProgressDialog progressDialog) {
		super();
		this.activity = activity;
		this.progressDialog= progressDialog;
	}

	final ChangeSubDetailActivity activity;
	private final ProgressDialog progressDialog;

	@Override
	public void handleMessage(Message msg) {
		progressDialog.dismiss();

		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("恭喜您，换号成功！")
				.setPositiveButton("确定",
						new SuccessDialogClickListener(this))
				.show();

	}
}
