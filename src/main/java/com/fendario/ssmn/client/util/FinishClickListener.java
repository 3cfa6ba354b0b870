/*
 * Dialog button listener that finishes the MainTabActivity it was built with; logoutMSG puts it on
 * the exit dialog's confirm button, so confirming closes that activity.
 */
package com.fendario.ssmn.client.util;

import android.content.DialogInterface;

import com.fendario.ssmn.MainTabActivity;

/**
 * @Title: FinishClickListener.java
 * @Description: 结束程序按钮点击事件
 * 
 */
final class FinishClickListener implements DialogInterface.OnClickListener {
	
	private final MainTabActivity mainTab;
	
	FinishClickListener(MainTabActivity mainTab) {
		this.mainTab = mainTab;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 关闭程序
		mainTab.finish();
	}

}
