/*
 * Adapter for the restriction list that reads its rows from the activity's restrictionNumbers. For
 * each calling address it shows the name of the matching contact when there is one, and the
 * address itself otherwise. Each row keeps a RestrictionViewHolder in its view tag.
 */
package com.fendario.ssmn.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.setting.model.RestrictInfo;

import java.util.Map;

//适配器
final class RestrictionAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	final RestrictionActivity activity;

	public RestrictionAdapter(RestrictionActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return this.activity.restrictionNumbers == null ? 0 : this.activity.restrictionNumbers.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read by position from restrictionNumbers, not through getItem or getItemId.
		return null;
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		RestrictionViewHolder holder;  
		
	    // The layout is inflated and the holder bound only for a new row; recycled rows already
	    // carry the holder in their tag.
	    if(convertView==null){
    	holder=new RestrictionViewHolder(this.activity, (byte) 0); 
        convertView=this.inflater.inflate(R.layout.restrictionlist_item,null); 
        holder.nameView=(TextView)convertView.findViewById(R.id.tv_restrictionName); 
        convertView.setTag(holder); 
	    }else{ 
	    	holder=(RestrictionViewHolder)convertView.getTag(); 
	    }
	   
		//从restrictionNumbers中获取数据，号码在联系人中时显示联系人姓名
	    if ((this.activity.restrictionNumbers != null) && (this.activity.restrictionNumbers.size() > 0)){
	    	boolean added = false;
	    	RestrictInfo ri = (RestrictInfo) this.activity.restrictionNumbers.get(position);
	    	// This is a linear search over contacts, each a Map with "num" and "name" keys, so
	    	// contacts must be non-null. The first exact match wins: address "12345" equal to a
	    	// contact's num shows that contact's name.
	    	for (int i = 0; i < this.activity.contacts.size(); i++) {
	    		if (ri.getCallingAddress().equals(((Map)this.activity.contacts.get(i)).get("num"))) {
	    			((RestrictionViewHolder) holder).nameView.setText((CharSequence)((Map)this.activity.contacts.get(i)).get("name"));
	    			added = true;
	    			break;
	    		}
	    	}
	    	// With no match, the raw calling address is shown.
	    	if (!added)
	    		((RestrictionViewHolder) holder).nameView.setText(ri.getCallingAddress());
	    }

		return convertView;   
	}
}
