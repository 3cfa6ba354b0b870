/*
 * Caches three text views, address, content and date, together with the owning SmsDetail.
 */
package com.fendario.ssmn.shortmessage;

import android.widget.TextView;

final class ViewHolder {
	final SmsDetail detail;
	TextView address;
	TextView content;
	TextView date;

	ViewHolder(SmsDetail activity) {
		detail = activity;
	}
}
