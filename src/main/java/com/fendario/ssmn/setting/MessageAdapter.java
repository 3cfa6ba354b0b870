/*
 * Adapter for the message-center list that reads its rows directly from the activity's
 * displayedMessages, so the activity must call notifyDataSetChanged after it changes that list.
 * Each row keeps a MsgCenterViewHolder in its view tag, which holds the title and time views.
 */
package com.fendario.ssmn.setting;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.message.PushItem;

//适配器
final class MessageAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	final MsgCenterActivity activity;

	public MessageAdapter(MsgCenterActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return this.activity
				.displayedMessages == null ? 0 : this.activity.displayedMessages.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read by position from displayedMessages, not through getItem or getItemId.
		return null;
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		MsgCenterViewHolder holder;  
		
	    // The layout is inflated and the holder bound only for a new row; recycled rows already
	    // carry the holder in their tag.
	    if(convertView==null){
    	holder=new MsgCenterViewHolder(this.activity, (byte) 0); 
        convertView=this.inflater.inflate(R.layout.msgcenter_item,null); 
        holder.titleView=(TextView)convertView.findViewById(R.id.title); 
        holder.timeView=(TextView)convertView.findViewById(R.id.intime); 
        convertView.setTag(holder); 
	    }else{ 
	    	holder=(MsgCenterViewHolder)convertView.getTag(); 
	    }
	   
		//从displayedMessages中获取数据 
	    if ((this.activity.displayedMessages != null) && (this.activity.displayedMessages.size() > 0)) {
			((MsgCenterViewHolder) holder).titleView.setText(
					((PushItem) this.activity.displayedMessages.get(position)).getTitle());
			// The stored time is multiplied by 1000 before it is formatted, so a value of 1,500 is
			// passed on as 1,500,000.
			Long time = ((PushItem) this.activity.displayedMessages.get(position)).getIntime();
			// With no time, the time view is not set and keeps whatever text it already had.
			if (time != null)
				holder.timeView.setText(this.activity.shortDateFormat.format(Long.valueOf(time.longValue() * 1000L)));
		} else {
			Log.e("MsgCenterActivity", "消息中心列表为空");
		}

		return convertView;   
	}
}
