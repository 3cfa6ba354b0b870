/*
 * Dialog button listener that cancels the dialog it belongs to; showMSG attaches it to its only
 * button.
 */
package com.fendario.ssmn.client.util;

import android.content.DialogInterface;

/**
 * @Title: CancelClickListener.java
 * @Description: 取消按钮点击事件
 * 
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
