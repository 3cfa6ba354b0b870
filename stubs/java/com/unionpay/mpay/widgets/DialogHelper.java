/*
 * Stand-in for the UnionPay payment plug-in's dialogs (com.unionpay.mpay.widgets.DialogHelper),
 * which are not part of this project: one dialog at a time, either a loading spinner or an alert
 * whose buttons call the listeners set before it (a button without one just closes it).
 */
package com.unionpay.mpay.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

public final class DialogHelper {
	private final Context context;
	private Dialog dialog = null;
	private View.OnClickListener okListener = null;
	private View.OnClickListener cancelListener = null;

	public DialogHelper(Context context) {
		this.context = context;
	}

	public void setListeners(View.OnClickListener okListener, View.OnClickListener cancelListener) {
		this.okListener = okListener;
		this.cancelListener = cancelListener;
	}

	public void showLoading(String message) {
		dismiss();
		ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(message);
		progress.setCancelable(false);
		dialog = progress;
		dialog.show();
	}

	public void showAlert(String title, String message, String okText) {
		showAlert(title, message, okText, null);
	}

	public void showAlert(String title, String message, String okText, String cancelText) {
		dismiss();
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setCancelable(false).setPositiveButton(okText, null);
		if (cancelText != null) {
			builder.setNegativeButton(cancelText, null);
		}
		AlertDialog alert = builder.create();
		dialog = alert;
		alert.show();
		if (okListener != null) {
			alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(okListener);
		}
		if ((cancelText != null) && (cancelListener != null)) {
			alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(cancelListener);
		}
	}

	public boolean isShowing() {
		return (dialog != null) && dialog.isShowing();
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
