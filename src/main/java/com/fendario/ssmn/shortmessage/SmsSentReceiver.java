/*
 * Receiver for the sent-SMS broadcast. While owner.pendingMsgs is non-empty, it tells
 * owner.onSmsSent whether the send succeeded, and clears the content box on RESULT_OK.
 */
package com.fendario.ssmn.shortmessage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

final class SmsSentReceiver extends BroadcastReceiver {
	final SendSMS owner;

	SmsSentReceiver(SendSMS owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context _context, Intent _intent) {
		if ((this.owner.pendingMsgs != null)
				&& (this.owner.pendingMsgs.size() > 0)) {
			boolean local = false;
			// For client_tab, shareNumbers becomes an empty list if it is still null, before
			// onSmsSent runs.
			if ((this.owner.shareNumbers == null)
					&& ("client_tab".equals(this.owner.comeFrom))) {
				this.owner.shareNumbers = new ArrayList<>();
			}
			// Only RESULT_OK sets local to true; every other result code reaches onSmsSent as a
			// failure.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				this.owner.contentEdit.setText("");
				local = true;
			default:
			}
			this.owner.onSmsSent(local);
		}
	}
}
