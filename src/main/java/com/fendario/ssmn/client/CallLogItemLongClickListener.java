/*
 * On a long press, opens a CallLogMenuDialog for the pressed recent-call entry. The dialog is
 * attached to the parent tab activity and given the entry, its name and the login data.
 */
package com.fendario.ssmn.client;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.calllog.CallLogEntry;
import com.fendario.ssmn.calllog.CallLogMenuDialog;

/*
 * 最近通话ListView长按事件监听器
 */
final class CallLogItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final ClientActivity activity;

	CallLogItemLongClickListener(ClientActivity clientactivity)
	{
		this.activity = clientactivity;
	}

	//最近通话长按Item，显示操作对话框
	public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
	{
		MainTabActivity mainTabActivity = (MainTabActivity)activity.getParent();
		CallLogMenuDialog callLogMenuDialog = new CallLogMenuDialog(mainTabActivity, activity, false, 
										(CallLogEntry)activity.callRecords.get(i), ((CallLogEntry) activity.callRecords.get(i)).getName(), activity.loginModel);
		callLogMenuDialog.show();
		// Returning false leaves the long press unconsumed, so the list may also deliver an item
		// click.
		return false;
	}
}
