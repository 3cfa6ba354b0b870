package com.fendario.ssmn.shortmessage;

import android.widget.TextView;

/**
 * Holds the text views of one MsgAdapter row, kept in the row's tag for reuse.
 */
final class MsgViewHolder {
	TextView addressView;

	TextView contentView;

	TextView dateView;

	final SendSMS owner;

	MsgViewHolder(SendSMS owner) {
		this.owner = owner;
	}
}
