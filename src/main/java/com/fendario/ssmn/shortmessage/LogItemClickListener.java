/*
 * Opens the detail tab when a row of SmsLogListActivity is tapped. It copies the activity's show
 * type, the row's number and name, and the login model into the shared detail intent held by
 * MainTabActivity, then switches tabs.
 */
package com.fendario.ssmn.shortmessage;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;

final class LogItemClickListener implements AdapterView.OnItemClickListener {
	final SmsLogListActivity activity;

	LogItemClickListener(SmsLogListActivity logListActivity) {
		activity = logListActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// This activity sits two levels below MainTabActivity (its parent's parent), unlike
		// SmsMain; any other nesting makes this cast fail.
		MainTabActivity callLogTab = (MainTabActivity) activity.getParent().getParent();
		callLogTab.smsDetailIntent.putExtra("showtype", activity.showType);
		// position indexes smsLogs directly, because the adapter's getItem returns null.
		com.fendario.ssmn.shortmessage.SmsItem item = (com.fendario.ssmn.shortmessage.SmsItem) activity.smsLogs.get(position);
		callLogTab.smsDetailIntent.putExtra("desnum", item.getDesnum());
		callLogTab.smsDetailIntent.putExtra("name", item.getName());
		callLogTab.smsDetailIntent.putExtra("loginModel", activity.loginModel);
		callLogTab.tabHost.setCurrentTabByTag("smsDetail_tab");
	}
}
