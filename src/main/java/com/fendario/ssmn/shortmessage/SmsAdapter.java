/*
 * Feeds SmsMain's list straight from SmsMain.smsLogs, which SmsLoadTask replaces on a worker
 * thread. Each row shows the name with its message count, the formatted time, the text and an
 * icon. Row views are inflated only when no recycled row is given, and their lookups are cached in
 * an SmsViewHolder stored as the row's tag.
 */
package com.fendario.ssmn.shortmessage;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.ssmn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SmsAdapter extends BaseAdapter {
	final SmsMain activity;
	private LayoutInflater inflater;

	public SmsAdapter(SmsMain smsLogListActivity, Context context) {
		super();
		activity = smsLogListActivity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null list, before any load has stored one, counts as zero rows.
		return activity.smsLogs != null ? activity.smsLogs.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SmsViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_icon_text, null);
			viewHolder = new SmsViewHolder(activity, (byte) 0);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.desnumView = (TextView) convertView
					.findViewById(R.id.desnum);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder in the tag, so the findViewById lookups
			// are skipped.
			viewHolder = (SmsViewHolder) convertView.getTag();
		}
		if (activity.smsLogs != null && activity.smsLogs.size() > 0) {
			com.fendario.ssmn.shortmessage.SmsItem item = activity.smsLogs
					.get(position);
			// For example, name abc with count 3 displays as "abc(3)".
			viewHolder.desnumView.setText(item.getName() + "(" + item.getCount() + ")");
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// inTime holds seconds since the epoch as a string, multiplied by 1000 to get
			// milliseconds: "1000" becomes 1,000,000 ms, 00:16:40 on 1970-01-01 UTC, shown in the
			// device time zone. A non-numeric value throws NumberFormatException.
			viewHolder.dateView.setText(df.format(new Date(Long.valueOf(
					item.getInTime()).longValue() * 1000l)));
			viewHolder.contentView.setText(item.getMsgContent());
			viewHolder.icon.setImageResource(item.getImgId());
		} else {
			// Reached only when a row is requested while the list is empty; the row keeps whatever
			// it showed before.
			Log.e("SmsList", "短信列表为空");
		}
		return convertView;
	}
}
