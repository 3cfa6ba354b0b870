/*
 * Dialog button listener that does nothing; the AlertDialog still dismisses itself after the
 * click.
 */
package com.fendario.ssmn.client.util;

import android.content.DialogInterface;

/**
 * @Title: NoOpClickListener.java
 * @Description: 取消按钮点击事件
 * 
 */
final class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 不做处理
	}

}
