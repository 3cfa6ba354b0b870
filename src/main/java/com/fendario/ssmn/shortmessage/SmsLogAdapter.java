/*
 * Adapter for SmsLogListActivity, like SmsAdapter except that the time column depends on the
 * activity's mainNumberMode. Rows read activity.smsLogs directly, and each inflated row caches its
 * four views in an SmsLogViewHolder tag, so recycled rows skip the lookups.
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

final class SmsLogAdapter extends BaseAdapter {
	final SmsLogListActivity activity;
	private LayoutInflater inflater;

	public SmsLogAdapter(SmsLogListActivity smsLogListActivity, Context context) {
		super();
		activity = smsLogListActivity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null list counts as zero rows.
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
		SmsLogViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_icon_text, null);
			viewHolder = new SmsLogViewHolder(activity, (byte) 0);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.desnumView = (TextView) convertView
					.findViewById(R.id.desnum);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row carries its holder from the earlier inflation.
			viewHolder = (SmsLogViewHolder) convertView.getTag();
		}
		if (activity.smsLogs != null && activity.smsLogs.size() > 0) {
			com.fendario.ssmn.shortmessage.SmsItem item = activity.smsLogs
					.get(position);
			// For example, name abc with count 3 displays as "abc(3)".
			viewHolder.desnumView.setText(item.getName() + "(" + item.getCount() + ")");
			// Main-number mode prints inTime unchanged. Otherwise it must be numeric seconds: "60"
			// times 1000 gives 60,000 ms, one minute past the epoch, formatted in the device time
			// zone.
			if (activity.mainNumberMode)
				viewHolder.dateView.setText(item.getInTime());
			else {
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				viewHolder.dateView.setText(df.format(new Date(Long.valueOf(
						item.getInTime()).longValue() * 1000l)));
			}
			viewHolder.contentView.setText(item.getMsgContent());
			viewHolder.icon.setImageResource(item.getImgId());
		} else {
			// Logged when a row is requested while the list is empty.
			Log.e("SmsList", "短信列表为空");
		}
		return convertView;
	}
}
