/*
 * Holds the four views of one SmsMain row; SmsAdapter keeps it in the row's tag. The package
 * constructor ignores its byte argument.
 */
package com.fendario.ssmn.shortmessage;

import android.widget.ImageView;
import android.widget.TextView;

final class SmsViewHolder {
	final SmsMain activity;

	private SmsViewHolder(SmsMain smsLogListActivity) {
		activity = smsLogListActivity;
	}

	SmsViewHolder(SmsMain smsLogListActivity, byte unused) {
		this(smsLogListActivity);
	}
	TextView desnumView;
	TextView dateView;
	TextView contentView;
	ImageView icon;
}
