/*
 * Runnable that toggles the soft keyboard through the input method service; openSoftInput posts it
 * after a delay.
 */
package com.fendario.ssmn.client.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * @Title: ShowSoftInputTask.java
 * @Description: 显示软键盘任务
 * 
 */
final class ShowSoftInputTask implements Runnable {
	
	private final Context context; 
	
	ShowSoftInputTask(Context context) {
		this.context = context;
	}

	/**
	 * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so running
	 * this while the keyboard is up closes it.
	 */
	@Override
	public final void run() {
		// 得到InputMethodManager的实例
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// 调用toggleSoftInput方法，切换软键盘的显示状态
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
