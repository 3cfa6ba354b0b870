/*
 * Handles taps on a bank row. On the last row of a tab that still has more banks, it asks the
 * engine for the next page; on any other row, it requests that bank's rules and records it as the
 * chosen bank. The owner's inRulesStep flag set here tells BankListView.onResult which kind of
 * reply to expect.
 */
package com.unionpay.mpay.banklist;

import android.view.View;
import android.widget.AdapterView;

import com.unionpay.mpay.consts.BankTypes;
import com.unionpay.mpay.strings.Strings;
import com.unionpay.mpay.utils.JsonUtils;
import com.unionpay.mpay.utils.LogUtil;

import org.json.JSONArray;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
	private final BankListView owner;
	
	BankItemClickListener(BankListView owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// Cleared before the request is sent; BasePayView.onResult sets it back to true when the
		// reply arrives.
		this.owner.waitingResponse = false;
		this.owner.dialog.showLoading(Strings.current.loading);

		// Tab tags are the index strings "0" to "2" set in BankListView.initLayout, so the tag
		// indexes bankLists, hasMoreFlags and tabStatuses directly.
		int tabIdx = Integer.valueOf(this.owner.tabHost.getCurrentTabTag());
		int listCount = parent.getCount();
		boolean hasMore = (this.owner.payInfo.hasMoreFlags.charAt(tabIdx) != '0');
		// the last row loads the next page when the tab has more banks
		this.owner.inRulesStep = ((position != (listCount - 1)) || (!hasMore));

		String bankMark = BankTypes.codes[tabIdx];
		// Example: with 10 rows and flag '1', position 9 loads more banks; with flag '0', position
		// 9 selects that bank.
		if(this.owner.inRulesStep) {
			JSONArray bankList = (JSONArray)this.owner.payInfo.bankLists.get(tabIdx);
			JSONArray bankInfo = (JSONArray)JsonUtils.getAt(bankList, position);
			// Each bank entry is an array holding the display name at element 0 and the id sent
			// with the rules request at element 1.
			String bankId = JsonUtils.getStringAt(bankInfo, 1);
			this.owner.payEngine.requestBankRules(bankMark, bankId);
			this.owner.payInfo.bankType = bankMark;
			this.owner.payInfo.bankId = bankId;
			LogUtil.debug("uppay", bankMark + " " + bankId);
		} else {
			// Sends back the "next_start" value saved from the previous page reply, or "00" before
			// any page has loaded.
			this.owner.payEngine.requestMoreBanks(bankMark, this.owner.tabStatuses[tabIdx]);
			LogUtil.debug("uppay", bankMark + " " + this.owner.tabStatuses[tabIdx]);
		}
	}
}
