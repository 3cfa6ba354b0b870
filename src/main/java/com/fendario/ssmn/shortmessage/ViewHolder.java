package com.fendario.ssmn.shortmessage;

import android.widget.TextView;

/**
 * Row view cache for SmsDetail, holding the three text views of one row.
 */
final class ViewHolder {
	final SmsDetail detail;
	TextView numberView;
	TextView nameView;
	TextView timeView;

	ViewHolder(SmsDetail activity) {
		detail = activity;
	}
}
