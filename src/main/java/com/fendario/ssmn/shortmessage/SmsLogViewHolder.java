/*
 * Caches the four views of one SmsLogListActivity row; SmsLogAdapter stores it as the row's tag.
 * The package constructor ignores its byte argument and forwards to the private one.
 */
package com.fendario.ssmn.shortmessage;

import android.widget.ImageView;
import android.widget.TextView;

final class SmsLogViewHolder {
	final SmsLogListActivity activity;

	private SmsLogViewHolder(SmsLogListActivity smsLogListActivity) {
		activity = smsLogListActivity;
	}

	SmsLogViewHolder(SmsLogListActivity smsLogListActivity, byte unused) {
		this(smsLogListActivity);
	}
	TextView desnumView;
	TextView dateView;
	TextView contentView;
	ImageView icon;
}
