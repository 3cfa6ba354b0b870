/*
 * Handles the reply to a request for a verification code. On "0000" it stores the confirmation
 * code in the activity's parameter, shows a toast, and starts the resend countdown with the wait
 * limit sent by the server. Codes "1011" and "3001" show a message and return to the start page;
 * any other code only shows a diagnostic toast.
 */
package com.fendario.ssmn.apply;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fendario.ssmn.message.ConfirmInfo;
import com.fendario.ssmn.util.ApiUtil;

import java.util.Map;

/*
 * 已经发送验证码
 */
final class ConfirmCodeHandler extends Handler {
	private final ProgressDialog dialog;
	
	final ConfirmInputActivity activity;
	
	ConfirmCodeHandler(ConfirmInputActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;

	}

	public final void handleMessage(Message msg) {
		this.dialog.dismiss();
		Map<String, Object> resultMap = (Map) msg.obj;
		String resultCode = (String) resultMap.get("resultCode");
		if (resultCode.equals("0000")) {
			// If reading ConfirmInfo fails, for example because resultValue is missing, the
			// exception is printed and no countdown starts.
			try {
				ConfirmInfo confirmInfo = (ConfirmInfo) resultMap.get("resultValue");
				activity.parameter.setConfirm(confirmInfo.getConfirmCode());
				Toast.makeText(activity, "验证码已经通过短信下发到您的手机!", Toast.LENGTH_LONG).show();
				// The wait limit drives the countdown whose ticks CountdownHandler writes onto the
				// get-code button.
				activity.startCountdown(confirmInfo.getWaitlimit());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (resultCode.equals("1011")) {
			// For 1011 the server's own text in resultValue is shown instead of a diagnostic
			// lookup; concatenating with "" turns a null value into the text null.
			Toast.makeText(activity, "" + (String) resultMap.get("resultValue"), Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(activity);
		} else if (resultCode.equals("3001")) {
			String diagnostic = ApiUtil.getDiagnostic(resultCode);
			Toast.makeText(activity, diagnostic, Toast.LENGTH_SHORT).show();
			ApplyUtil.toStartPage(activity);
		} else {
			String diagnostic = ApiUtil.getDiagnostic(resultCode);
			Toast.makeText(activity, diagnostic, Toast.LENGTH_SHORT).show();
		}
	}
}
