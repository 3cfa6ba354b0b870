/*
 * Negative-button handler for SelectLogin's customer-service call dialog; its click handler is
 * empty, so it places no call.
 */
package com.fendario.ssmn;

import android.content.DialogInterface;

/**
 * 关闭对话框监听器
 * 
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {

	final SelectLogin activity;
	
	CancelDialogListener(SelectLogin activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
