/*
 * Builds and shows three alert dialogs, each wired to a listener from this package: a plain
 * message, a message whose button goes to the start page, and an exit confirmation.
 */
package com.fendario.ssmn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class DialogUtil {
	public static int exitFlag = 0;

	public static void showDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNeutralButton("确定", new CancelClickListener()).show();
	}

	/**
	 * context must be an Activity, since StartPageClickListener casts it in order to finish it.
	 */
	public static void showDialogToLogin(Context context, String title,
			String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNeutralButton("确定", new StartPageClickListener(context))
				.show();
	}

	public static void showExitDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("退出程序")
				.setMessage("您确定退出程序？")
				.setPositiveButton("确定", new ExitClickListener(activity))
				.setNegativeButton("取消", new NoOpClickListener())
				.show();
	}
}
