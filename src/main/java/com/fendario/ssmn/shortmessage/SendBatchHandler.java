/*
 * Handles the result of a batch send. It dismisses the progress dialog, then on "0000" clears
 * owner.numbers, and also the content box unless comeFrom is client_tab. Any other code shows
 * ApiUtil.getDiagnostic as a long toast.
 */
package com.fendario.ssmn.shortmessage;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ApiUtil;

final class SendBatchHandler extends Handler {
	final SendSMS owner;

	private final ProgressDialog progressDialog;

	SendBatchHandler(SendSMS owner, ProgressDialog progressDialog) {
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.progressDialog.dismiss();
		String rtnCode = (String) msg.obj;
		if ("0000".equals(rtnCode)) {
			this.owner.numbers.clear();
			if (!"client_tab".equals(this.owner.comeFrom))
				this.owner.contentEdit.setText("");
		} else {
			Toast.makeText(this.owner, ApiUtil.getDiagnostic(rtnCode),
					Toast.LENGTH_LONG).show();
		}
		// For every outcome the log list is refreshed and scrolled, using logListView.getBottom()
		// as the position.
		owner.logAdapter.notifyDataSetChanged();
		owner.logListView.setSelection(owner.logListView.getBottom());
	}
}
