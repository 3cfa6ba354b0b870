/*
 * Confirm-button listener that hands the stored contact name and one of its numbers to a
 * ConnectCallback.
 */
package com.fendario.ssmn.util;

import android.content.DialogInterface;

final class ConnectClickListener implements
		DialogInterface.OnClickListener {
	private final ConnectCallback connectCallback;
	private final String name;
	private final String[] phones;

	ConnectClickListener(ConnectCallback connectCallback, String name,
			String[] phones) {
		this.connectCallback = connectCallback;
		this.name = name;
		this.phones = phones;
	}

	@Override
	public final void onClick(DialogInterface dialog, int position) {
		// The index comes from ContactResultUtil.selectedIndex, not from the button position.
		this.connectCallback.setConnect(this.name,
				this.phones[ContactResultUtil.selectedIndex]);
	}
}
