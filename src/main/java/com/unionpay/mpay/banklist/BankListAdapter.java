/*
 * Supplies the rows of one bank tab's ListView from that tab's entry in the shared bankLists.
 * While the tab's hasMoreFlags character is not '0', it adds a trailing "more banks" row. Rows are
 * built in code as a RelativeLayout holding one TextView at child index 0, and they are reused
 * through convertView.
 */
package com.unionpay.mpay.banklist;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mpay.strings.Strings;
import com.unionpay.mpay.global.Dimens;
import com.unionpay.mpay.utils.JsonUtils;

import org.json.JSONArray;

final class BankListAdapter extends BaseAdapter {
	private int tabIdx;
	/**
	 * Cached copy of the tab's more-banks flag, re-read only in the constructor and in
	 * notifyDataSetChanged.
	 */
	private boolean hasExtra;

	private final BankListView owner;
	
	public BankListAdapter(BankListView owner, String tabTag) {
		this.owner = owner;
		this.tabIdx = Integer.valueOf(tabTag);
		this.hasExtra = (this.owner.payInfo.hasMoreFlags.charAt(this.tabIdx) != '0');
	}

	@Override
	public final int getCount() {
		JSONArray bankList = (JSONArray)this.owner.payInfo.bankLists.get(this.tabIdx);
		// A missing list counts as zero banks; with hasExtra, a tab of 5 banks gives 6 rows.
		int listCount = (bankList != null) ? bankList.length() : 0;
		if(this.hasExtra) {
			++listCount;
		}
		return listCount;
	}

	@Override
	public final Object getItem(int idx) {
		// No item objects are exposed; the click listener reads the bank entry straight from
		// bankLists by position.
		return null;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int id, View convertView, ViewGroup parent) {
		RelativeLayout listItem = null;
		TextView bankName = null;
		if(convertView == null) {
			listItem = new RelativeLayout(this.owner.getContext());
			convertView = listItem;
			listItem.setBackgroundDrawable(this.owner.resourceFactory.getDrawable(2012));

			bankName = new TextView(this.owner.getContext());
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, Dimens.itemHeight);
			textParams.leftMargin = 20;
			textParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			listItem.addView(bankName, 0, textParams);
		} else {
			listItem = (RelativeLayout)convertView;
			// Reuse depends on the TextView being child 0, as added in the branch above.
			bankName = (TextView)listItem.getChildAt(0);
		}
		listItem.setTag(id);

		String nameText = null;
		// Only the last row shows the "more" label, and only while hasExtra holds; every other row
		// shows element 0 of the bank entry at the same index.
		if((id == (getCount() - 1)) && this.hasExtra) {
			nameText = Strings.current.moreBanks;
		} else {
			JSONArray bankList = (JSONArray)this.owner.payInfo.bankLists.get(this.tabIdx);
			JSONArray bankInfo = (JSONArray)JsonUtils.getAt(bankList, id);
			nameText = JsonUtils.getStringAt(bankInfo, 0);
		}

		bankName.setText(nameText);
		bankName.setTextSize(18f);
		bankName.setGravity(Gravity.CENTER_VERTICAL);
		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		// The flag is refreshed before super so that the getCount calls the refresh triggers add
		// or drop the extra row.
		this.hasExtra = (this.owner.payInfo.hasMoreFlags.charAt(this.tabIdx) != '0');
		super.notifyDataSetChanged();
	}
}
