/*
 * Adapter for SubSelectActivity's sub-number list. Items priced -1 are separator rows that show
 * their text in the number field. Other rows show the number and price, a tick when the number
 * equals the activity's chooseNum, and gray or dark text for used or unused numbers. Every call
 * inflates a fresh view because the two row layouts differ and convertView is not reused. getItem
 * returns null and getItemId returns 0, so data is read from activity.subList directly.
 */
package com.fendario.ssmn.apply;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;

final class SubSelectAdapter extends BaseAdapter {
	public SubSelectAdapter(SubSelectActivity ssActivity,Context context) {
		super();
		this.activity = ssActivity;
		inflater = LayoutInflater.from(context);
	}
	
	final SubSelectActivity activity;
	private LayoutInflater inflater;

	@Override
	public int getCount() {
		// A null subList gives zero rows.
		return activity.subList != null ? activity.subList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,ViewGroup parent) {
		View view= null;
		SubSelectViewHolder holder = null;
		
		if(SubSelectActivity.paidCount!=0)
		{
			int paidCount = SubSelectActivity.paidCount;
		}
			
		// The layout is picked by price: -1 selects the separator layout, which has only a text
		// field, so priceText and selectImg stay null in that holder.
		if(activity.subList.get(position).getPrice()==-1)
		{
			// 分隔行的文字也放在号码文本中
			view = inflater.inflate(R.layout.seprator_list_item, null);
			holder=new SubSelectViewHolder(activity);	
			holder.numberText = (TextView) view.findViewById(R.id.separatortext);
		}else
		{
			view = inflater.inflate(R.layout.list_item_subselect, null);
			holder=new SubSelectViewHolder(activity);	
			holder.numberText = (TextView) view.findViewById(R.id.tv_sub);
			holder.priceText = (TextView) view.findViewById(R.id.tv_price);
			holder.selectImg = (TextView) view.findViewById(R.id.tv_check);
		}
	
		if(activity.subList!=null&&activity.subList.size()>0){
			
			
			SubNumItem subNumItem = activity.subList.get(position);
			String msisdn = subNumItem.getSubNum();
			holder.numberText.setText(msisdn);
			// The second -1 check keeps separator rows away from the price, tick and color code,
			// since their holder has no such views.
			if(activity.subList.get(position).getPrice()!=-1)
			{
		
				String snum = msisdn;
				int sPrice = subNumItem.getPrice();
				// A price of 0 hides the price field; any other value is formatted by
				// ApplyUtil.getPrice with "元" appended.
				if (sPrice != 0) {
					holder.priceText.setText(ApplyUtil.getPrice(Long.valueOf(sPrice)) + "元");
				} else {
					holder.priceText.setVisibility(View.GONE);
				}		
				// The tick compares chooseNum with the row's number by string equality, so a null
				// chooseNum ticks no row.
				if (activity.chooseNum != null && activity.chooseNum.equals(snum)) {
					holder.selectImg.setBackgroundResource(R.drawable.icn_tick);
				} else {
					holder.selectImg.setBackgroundResource(0);
				}
				
				if(subNumItem.isUsed()){
					holder.numberText.setTextColor(activity.getResources().getColor(R.color.gray));
				}else{
					holder.numberText.setTextColor(Color.parseColor("#0c2849"));
				}
			}
		}else{
			Log.w("subList", "副号码列表为空");
		}
		return view;
	}	
}
