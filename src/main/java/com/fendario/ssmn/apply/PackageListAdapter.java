/*
 * Binds the activity's packages list to rows that show each package's name, price text and payment
 * label, with a tick on the chosen row. The element type depends on applyInfo's opensale flag.
 * With 1, the items are ProductInfo and ApplyUtil formats their price and period; otherwise they
 * are ServiceProduct and the raw price is shown. The tick is drawn when packagesId is non-zero and
 * the row position equals chosenIndex.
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
import com.fendario.ssmn.message.ServiceProduct;

final class PackageListAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	final PackagesSelectActivity activity;
	
	public PackageListAdapter(PackagesSelectActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		// A null list counts as zero rows, so the list renders empty.
		return activity.packages != null ? activity.packages.size() : 0;
	}

	/**
	 * getItem and getItemId return fixed placeholders; rows are read straight from
	 * activity.packages by position.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row reuses the ViewHolder kept in its tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.list_item_packageselect, null);
			holder = new ViewHolder(activity, (byte) 0);
			holder.packageText = (TextView) convertView.findViewById(R.id.tv_package);
			holder.checkView = (TextView) convertView.findViewById(R.id.tv_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (activity.packages != null && activity.packages.size() > 0) {
			String packageDesc;
			// opensale is unboxed here, so it must be non-null.
			if (activity.applyInfo.getOpensale().intValue() == 1) {
				ProductInfo productInfo = (ProductInfo) activity.packages.get(position);
				packageDesc = ApplyUtil.getPackage(productInfo.getPrice(), productInfo.getPeriod());

				// Types 1 and 0 each get their own payment suffix; any other type only logs, so a
				// recycled row keeps its old text.
				if (productInfo.getType() == 1) {
					holder.packageText.setText(productInfo.getName() + "(" + packageDesc + ")  " + "在线支付");
				} else if (productInfo.getType() == 0) {
					holder.packageText.setText(productInfo.getName() + "(" + packageDesc + ")  " + "手机代付费");
				} else {
					Log.e("PackageSelect", "中央套餐类型错误");
				}
			} else {
				ServiceProduct product = (ServiceProduct) activity.packages.get(position);
				holder.packageText.setText(product.getName() + "(" + product.getPrice() + ")  " + "手机代付费");
			}

			// packagesId 0 means nothing has been chosen, so no row is ticked even when
			// chosenIndex matches.
			if (activity.packagesId != 0L && activity.chosenIndex == position) {
				holder.checkView.setBackgroundResource(R.drawable.icn_tick);
			} else {
				// Resource 0 clears the background; this is needed because a recycled row may
				// still carry the tick.
				holder.checkView.setBackgroundResource(0);
			}
		} else {
			Log.w("packageList", "套餐列表为空");
		}

		return convertView;
	}
}
