/*
 * Touch listener on the message area: when a touch ends (action 1, ACTION_UP) it commits the typed
 * number through owner.commitInputNumber. Action 0 (ACTION_DOWN) is only logged.
 */
package com.fendario.ssmn.shortmessage;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class MsgAreaTouchListener implements View.OnTouchListener {
	final SendSMS owner;

	MsgAreaTouchListener(SendSMS owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == 1) {
			Log.i("msgArea onTouch up", "-----");
			owner.commitInputNumber();

		}
		if (event.getAction() == 0) {
			Log.i("msgArea onTouch down", "------");
		}
		// Returning false leaves the event unconsumed, so the view still handles it normally.
		return false;
	}
}
