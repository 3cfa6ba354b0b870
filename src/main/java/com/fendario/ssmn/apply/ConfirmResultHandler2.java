/*
 * Interprets the final registration result. "0000" goes to ConfirmInputActivity.onVerCodeResult.
 * For "2009", "1000", "2007" and "2005" the server's resultValue text is shown and the user
 * returns to the start page. "2026" shows resultValue and stays on this screen, and any other code
 * shows a diagnostic text from ServerApi.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.util.ServerApi;

import java.util.Map;

/**
 * 
 *	最后在客户端注册结果，0000表示成功
 */
final class ConfirmResultHandler2 extends Handler {
	private final ProgressDialog dialog;
	final ConfirmInputActivity activity;
	
	ConfirmResultHandler2(ConfirmInputActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Every branch except "0000" dismisses the dialog here; on "0000" the dialog is handed to
	 * onVerCodeResult instead. msg.obj must hold a non-null "resultCode".
	 */
	public final void handleMessage(Message msg) {
		Map<String, Object> resultMap = (Map) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		if (resultCode.equals("0000")) {
			ConfirmInputActivity.onVerCodeResult(activity, resultMap, dialog);
		} else if (resultCode.equals("2009")) {
			this.dialog.dismiss();
			Toast.makeText(activity, "" + (String) resultMap.get("resultValue"), Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(activity);
		} else if (!resultCode.equals("1000") && !resultCode.equals("2007") && !resultCode.equals("2005")) {
			// 2026 is the only code besides "0000" that does not leave this screen.
			if (resultCode.equals("2026")) {
				this.dialog.dismiss();
				Toast.makeText(activity, (String) resultMap.get("resultValue"), Toast.LENGTH_SHORT).show();
			} else {
				this.dialog.dismiss();
				String diagnostic = ServerApi.getDiagnostic(resultCode);
				Toast.makeText(activity, diagnostic, Toast.LENGTH_SHORT).show();
			}
		} else {
			this.dialog.dismiss();
			Toast.makeText(activity, (String) resultMap.get("resultValue"), Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(activity);
		}
	}
}
