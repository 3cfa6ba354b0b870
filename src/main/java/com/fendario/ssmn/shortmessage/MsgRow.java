package com.fendario.ssmn.shortmessage;

import android.widget.LinearLayout;

/**
 * Record for one recipient entry: its address, a checked flag and the layout that holds its
 * button.
 */
final class MsgRow {
	String address;

	boolean checked;

	LinearLayout container;

	final SendSMS owner;

	MsgRow(SendSMS owner) {
		this.owner = owner;
	}
}
