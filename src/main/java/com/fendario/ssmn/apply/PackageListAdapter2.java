/*
 * Adapter that shows the activity's centralPackages as rows. Each row shows a ProductInfo name
 * with ApplyUtil's price/period text, plus a tick on the selected row. Selection state is read
 * straight from the activity's chosenIndex and packagesId, which PackageItemClickListener2 updates
 * before calling notifyDataSetChanged. getItem returns null and getItemId returns 0 for every
 * position, so row data comes from the activity's list rather than the adapter.
 */
package com.fendario.ssmn.apply;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendario.ssmn.R;
import com.fendario.ssmn.a.ProductInfo;

final class PackageListAdapter2 extends BaseAdapter {
	
	  public PackageListAdapter2(ChangePackageSelectActivity packageSActivity,Context context) {
		super();
		this.activity = packageSActivity;
		inflater = LayoutInflater.from(context);
	}


		private LayoutInflater inflater;
		final ChangePackageSelectActivity activity;

	    @Override
	      public int getCount() {
	       // A null list counts as zero rows, so the list shows nothing.
	       return activity.centralPackages != null ? activity.centralPackages.size() : 0;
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
	      public View getView(int position, View convertView, ViewGroup parent) {
	       PackageViewHolder holder;
	       // Rows are recycled: a view is inflated only when convertView is null, and the
	       // PackageViewHolder kept in its tag saves the two findViewById lookups on reuse.
	       if(convertView == null){
	        convertView = inflater.inflate(R.layout.list_item_packageselect, null);
	        holder = new PackageViewHolder(activity);
		    holder.nameText = (TextView) convertView.findViewById(R.id.tv_package);
			holder.checkIcon = (TextView) convertView.findViewById(R.id.tv_check);
			convertView.setTag(holder);
	       }else{
	        holder = (PackageViewHolder) convertView.getTag();
	       }
	       if(activity.centralPackages != null && activity.centralPackages.size()>0){
	        ProductInfo p = activity.centralPackages.get(position);
	        String packageDetail = ApplyUtil.getPackage(p.getPrice(), p.getPeriod());
	        holder.nameText.setText(p.getName()+ "("+packageDetail +")");
	     
	        // The tick shows only when a package id is set and this row is the chosen one; e.g.
	        // chosenIndex 2 with packagesId 0 ticks no row. Setting resource 0 on every other row
	        // clears a tick left on a recycled view.
	        if(activity.packagesId!=0&&activity.chosenIndex==position){
	        	holder.checkIcon.setBackgroundResource(R.drawable.icn_tick);
	        }else{
	        	 holder.checkIcon.setBackgroundResource(0);
	        }

	       }else{
	        Log.w("packageList", "套餐列表为空");
	       }
	       return convertView;
	      }

	    }
