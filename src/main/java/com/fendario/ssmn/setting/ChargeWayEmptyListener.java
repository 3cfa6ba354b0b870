/*
 * Dialog button listener whose onClick does nothing, for a button that should trigger no further
 * action.
 */
package com.fendario.ssmn.setting;

import android.content.DialogInterface;

/**
 * 取消支付提醒弹窗的按钮
 *
 */
final class ChargeWayEmptyListener implements DialogInterface.OnClickListener {
	
	final ChargeWayActivity activity;

	ChargeWayEmptyListener(ChargeWayActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 不用作任何响应
	}

}
