/*
 * Dialog button listener that cancels the dialog it belongs to; onClick does not use the stored
 * activity.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

/**
 * 取消按钮的点击响应，关闭对话框
 * 
 */
final class ChargeDetailCancelListenerC implements DialogInterface.OnClickListener {

	final ChargeDetailActivity activity;

	ChargeDetailCancelListenerC(ChargeDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
