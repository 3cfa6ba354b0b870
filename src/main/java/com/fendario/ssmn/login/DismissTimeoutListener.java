/*
 * Runs when the login progress dialog closes. It marks any later result as unwanted, stops the
 * timer and the login thread, and shows a timeout toast only when the wait really timed out.
 */
package com.fendario.ssmn.login;

import android.content.DialogInterface;
import android.widget.Toast;

final class DismissTimeoutListener implements
		android.content.DialogInterface.OnDismissListener {

	DismissTimeoutListener(LoginActivity loginActivity) {
		super();
		activity = loginActivity;
	}

	public final void onDismiss(DialogInterface dialoginterface) {
		activity.responseExpected = false;

		// Equal values mean timeListener clamped the count after the limit; with no result
		// received yet, the close came from that timeout.
		if (activity.elapsedSeconds == activity.timeoutSeconds
				&& activity.awaitingResponse)
			Toast.makeText(activity.getApplicationContext(),
					"连接服务器超时，请稍后重试!", Toast.LENGTH_SHORT).show();
		activity.timer.cancel();
		if (activity.loginThread != null)
			activity.loginThread.interrupt();
	}

	private final LoginActivity activity;
}
