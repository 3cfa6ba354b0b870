/*
 * List adapter that shows owner.msgList as rows of the sendsms_item_right layout, with display
 * name, content and formatted time. Each item is cast to MsgModel. Row views are reused through a
 * MsgViewHolder kept as the view tag, so findViewById runs only for new rows.
 */
package com.fendario.ssmn.shortmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MsgAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	final SendSMS owner;

	public MsgAdapter(SendSMS owner, Context context) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// A null msgList counts as empty. getView reads the same list, so every item must be a
		// MsgModel.
		return owner.msgList != null ? owner.msgList.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the model.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MsgViewHolder holder;

		MsgModel model = (MsgModel) this.owner.msgList.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sendsms_item_right, null);
			holder = new MsgViewHolder(owner);

			holder.addressView = ((TextView) convertView
					.findViewById(R.id.address));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.content));
			holder.dateView = ((TextView) convertView.findViewById(R.id.date));
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in the tag, so only the texts below are
			// reset.
			holder = (MsgViewHolder) convertView.getTag();
		}
		holder.addressView.setText(model.displayName);
		holder.contentView.setText(model.content);
		// model.time must be an epoch-millisecond string; a non-numeric value makes Long.parseLong
		// throw out of getView. The pattern shows only month, day, hour and minute.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
		holder.dateView
				.setText(sdf.format(new Date(Long.parseLong(model.time))));

		return convertView;
	}
}
