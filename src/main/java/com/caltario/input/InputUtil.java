/*
 * Shows, hides and toggles the soft keyboard through the system InputMethodManager. Hiding also
 * sets the EditText to TYPE_NULL, so showSoftInput must be given the input type that should be
 * restored.
 */
package com.caltario.input;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtil {
	/**
	 * 隐藏软键盘
	 * 
	 * @param context
	 * @param editText
	 */
	public static void hideSoftInput(Context context, EditText editText) {
		// The input type is cleared first so the field stops asking for the keyboard until
		// showSoftInput sets a real type again.
		editText.setInputType(InputType.TYPE_NULL);
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 显示软键盘
	 * 
	 * @param context
	 * @param inputTypeSettings
	 * @param editText
	 */
	public static void showSoftInput(Context context, int inputTypeSettings,
			EditText editText) {
		editText.setInputType(inputTypeSettings);
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 16);
	}
	
	/**
	 * 切换键盘显隐状态
	 */
	public static void toggleSoftInput(Context context) {
		// Handler() binds to the calling thread's Looper, so this must be called on a thread that
		// has one; the toggle runs 500 ms later.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 500);
	}
}
