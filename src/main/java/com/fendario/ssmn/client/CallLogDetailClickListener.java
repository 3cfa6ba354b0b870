/*
 * Handles a tap on a recent-call row's arrow. It reads the row position from the view's tag and
 * copies that entry's number and name, plus the login data, into the parent tab activity's stored
 * detail intent. It then switches to the detail tab.
 */
package com.fendario.ssmn.client;

import android.view.View;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.calllog.CallLogEntry;

/*
 * 最近通话ListView中最右侧箭头的点击监听器
 */
final class CallLogDetailClickListener implements View.OnClickListener
{
	final CallLogAdapter adapter;

	CallLogDetailClickListener(CallLogAdapter calllogadapter)
	{
		this.adapter = calllogadapter;
	}

	// 点击最右侧的箭头后，切换到详情页
	public final void onClick(View view)
	{
		// The tag is the Integer that CallLogAdapter.getView set for this row.
		int position = ((Integer)view.getTag()).intValue();
		MainTabActivity parent = (MainTabActivity)adapter.activity.getParent();
		parent.storeDetailIntent.putExtra("phoneNumber", ((CallLogEntry) adapter.activity.callRecords.get(position)).getDesnum());
		parent.storeDetailIntent.putExtra("displayName", ((CallLogEntry) adapter.activity.callRecords.get(position)).getName());
		parent.storeDetailIntent.putExtra("type", "uses");
		parent.storeDetailIntent.putExtra("loginModel", adapter.activity.loginModel);
		parent.storeDetailIntent.putExtra("previous", "clientActivity");
		parent.tabHost.setCurrentTabByTag("storeDetail_tab");
	}
}
