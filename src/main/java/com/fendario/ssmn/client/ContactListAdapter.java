/*
 * Feeds the contact search list from the activity's queriedRecords, where each record is a String
 * array. A row shows element 2 as the name and element 1 as the number. Row views are inflated
 * once and then reused through a holder stored in the view tag.
 */
package com.fendario.ssmn.client;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;

/*
 * 通讯录数据适配器，填充通讯录列表中的通讯录
 */
final class ContactListAdapter extends BaseAdapter {

	final ClientActivity activity;
	private LayoutInflater inflater;

	public ContactListAdapter(ClientActivity clientactivity, Context context)
	{
		this.activity = clientactivity;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount()
	{
		// A null result list shows as an empty list.
		return activity.queriedRecords != null ? activity.queriedRecords.size() : 0;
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
		ContactViewHolder contactViewHolder;
		if(convertView == null) {
			contactViewHolder = new ContactViewHolder(activity, (byte)0);
			convertView = inflater.inflate(R.layout.contact_list_item, null);
			contactViewHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
			contactViewHolder.phoneView = (TextView)convertView.findViewById(R.id.tv_num);
			convertView.setTag(contactViewHolder);
		} else {
			contactViewHolder = (ContactViewHolder)convertView.getTag();
		}
		// Each array needs at least three elements, or indexing here throws
		// ArrayIndexOutOfBoundsException.
		contactViewHolder.nameView.setText(((String[])activity.queriedRecords.get(position))[2]);
		contactViewHolder.phoneView.setText(((String[])activity.queriedRecords.get(position))[1]);
		return convertView;
	}
}
