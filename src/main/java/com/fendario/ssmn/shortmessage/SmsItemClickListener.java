/*
 * Same hand-off as LogItemClickListener, for SmsMain rows. It writes the show type, the row's
 * number and name, and the login model into MainTabActivity.smsDetailIntent, then switches to the
 * tab tagged smsDetail_tab.
 */
package com.fendario.ssmn.shortmessage;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;

final class SmsItemClickListener implements AdapterView.OnItemClickListener {
	final SmsMain activity;
	SmsItemClickListener(SmsMain callLogTabActivity) {
		activity = callLogTabActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// SmsMain's direct parent is the tab activity, so a single getParent() suffices here.
		MainTabActivity callLogTab = (MainTabActivity) activity.getParent();
		callLogTab.smsDetailIntent.putExtra("showtype", activity.showType);
		// Reads smsLogs by position because the adapter's getItem returns null.
		com.fendario.ssmn.shortmessage.SmsItem item = (com.fendario.ssmn.shortmessage.SmsItem) activity.smsLogs.get(position);
		callLogTab.smsDetailIntent.putExtra("desnum", item.getDesnum());
		callLogTab.smsDetailIntent.putExtra("name", item.getName());
		callLogTab.smsDetailIntent.putExtra("loginModel", activity.loginModel);
		callLogTab.tabHost.setCurrentTabByTag("smsDetail_tab");
	}
}
