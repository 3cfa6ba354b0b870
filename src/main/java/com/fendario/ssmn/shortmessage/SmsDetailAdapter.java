/*
 * Binds detail.detailList to the conversation list: each row is inflated fresh, using the received
 * layout for type "2" and the sent layout otherwise, then filled with the contact name, text and
 * time. Tapping a row opens its detail dialog, and failed rows (status 2) show a resend button.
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

/**
 * 短信详细 Adapter
 * 根据短信类型，生成相应类型短信的单个视图，并重置视图中的内容
 * @see SmsDetail 短信详细页面 
 */
public final class SmsDetailAdapter extends BaseAdapter {
	/**
	 * 外部类，短信详细页面
	 */
	final SmsDetail detail;
	private LayoutInflater inflater;

	public SmsDetailAdapter(SmsDetail detail, Context context) {
		this.detail = detail;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 返回短信列表长度
	 */
	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return detail.detailList != null ? detail.detailList.size() : 0;
	}

	@Override
	public Object getItem(int id) {
		return id;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	/**
	 * 根据短信类型生产相应短信的单个视图，并重置视图中的内容
	 */
	@Override
	public View getView(int id, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder = new ViewHolder(detail);
		SmsItem item = (SmsItem) detail.detailList.get(id);

		// 根据短信类型，生成相应短信的视图
		if ("2".equals(item.getType())) {
			view = inflater.inflate(R.layout.receivesms_item, null);
		} else {
			view = inflater.inflate(R.layout.sendsms_item, null);
		}

		// 重置视图中的内容属性和监听器
		holder.address = (TextView) view.findViewById(R.id.address);
		holder.content = (TextView) view.findViewById(R.id.content);
		holder.date = (TextView) view.findViewById(R.id.date);
		view.setTag(holder);
		holder.address.setText(detail.contactName);
		holder.content.setText(item.getMsgContent());
		// Outgoing pages show inTime as stored; otherwise it is read as seconds, so "60" becomes
		// 60000 ms after the epoch before formatting.
		if (detail.outgoing) {
			holder.date.setText(item.getInTime());
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dt = new Date(Long.valueOf(item.getInTime()) * 1000);

			holder.date.setText(format.format(dt));
		}
		// The listener keeps the row index, not the item, so it reads whatever list is current
		// when the row is tapped.
		view.findViewById(R.id.mainContent).setOnClickListener(new ItemClickListener(this, id));

		// 发送失败的短信显示重发按钮
		if (2 == item.getStatus()) {
			View imgView = view.findViewById(R.id.iconBtn);

			// A missing iconBtn is skipped, so a layout without it shows no resend button.
			if (imgView != null) {
				imgView.setVisibility(View.VISIBLE);
				imgView.setOnClickListener(new ResendClickListener(this, item));
			}
		}

		return view;

	}
}
