package com.fendario.ssmn.shortmessage;

import com.fendario.ssmn.util.ConnectCallback;

/**
 * Callback that hands the msg value, when it is non-null, to owner.addContact; the desNum argument
 * is ignored.
 */
final class ConnectListener implements ConnectCallback {
	final SendSMS owner;

	ConnectListener(SendSMS owner) {
		this.owner = owner;
	}

	@Override
	public final void setConnect(String desNum, String msg) {
		if (msg != null)
			this.owner.addContact(msg);
	}
}
