/*
 * Feeds the recent-calls list from the activity's callRecords. For each entry it builds a new row
 * view or reuses an old one, showing the name, the number with its area name, and the first ten
 * characters of the call start time. Each row's arrow image carries its position as a tag, and a
 * CallLogDetailClickListener reads that tag back to find the entry. The adapter keeps no copy of
 * the list and reads the shared one on every call.
 */
package com.fendario.ssmn.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.calllog.CallLogEntry;

/*
 * 最近通话ListView的数据适配器
 */
final class CallLogAdapter extends BaseAdapter {

	final ClientActivity activity;
	private LayoutInflater inflater;

	public CallLogAdapter(ClientActivity clientactivity, Context context)
	{
		this.activity = clientactivity;
		this.inflater = LayoutInflater.from(context);
	}

	// 最近通话ListView中的条目个数
	public final int getCount()
	{
		// A null list counts as empty, so the list can be shown before the records are loaded.
		return activity.callRecords != null ? activity.callRecords.size() : 0;
	}

	public final Object getItem(int i)
	{
		return null;
	}

	public final long getItemId(int i)
	{
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup viewgroup)
	{
		ContactViewHolder contactViewHolder = null;
		if(convertView == null) {
			// The holder is stored as the view's tag, so a recycled row skips the findViewById
			// lookups.
			contactViewHolder = new ContactViewHolder(activity, (byte)0);
			convertView = inflater.inflate(R.layout.contact_list_dialog_item, null);
			contactViewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			contactViewHolder.phoneView = (TextView)convertView.findViewById(R.id.tv_num);
			contactViewHolder.timeView = (TextView)convertView.findViewById(R.id.tv_time);
			contactViewHolder.avatarView = (ImageView)convertView.findViewById(R.id.goDetailImg);
			convertView.setTag(contactViewHolder);
		} else {
			contactViewHolder = (ContactViewHolder)convertView.getTag();
		}
		CallLogEntry callLogEntry = (CallLogEntry)activity.callRecords.get(position);
		contactViewHolder.nameView.setText(callLogEntry.getName());
		contactViewHolder.phoneView.setText((new StringBuilder(String.valueOf(callLogEntry.getDesnum()))).append(" ").append(callLogEntry.getAreaName()).toString());
		
		String callStartTime = callLogEntry.getCallStartTime();
		// A 19-character value is cut to its first 10 characters, and null or shorter values pass
		// through unchanged.
		if(callStartTime != null && callStartTime.length() > 10)
			callStartTime = callStartTime.substring(0, 10);
		contactViewHolder.timeView.setText(callStartTime);
		// The position is set again on each bind because recycled views move between positions,
		// and the click listener relies on it to pick the entry.
		contactViewHolder.avatarView.setTag(Integer.valueOf(position));
		contactViewHolder.avatarView.setOnClickListener(new CallLogDetailClickListener(this));
		return convertView;
	}

}
