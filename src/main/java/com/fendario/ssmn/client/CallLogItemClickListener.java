/*
 * Passes the tapped recent-call entry, looked up by row index in the activity's callRecords, to
 * setNumberFromSource with a null first argument.
 */
package com.fendario.ssmn.client;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.calllog.CallLogEntry;

/*
 * 最近通话ListView单击事件监听器
 */
final class CallLogItemClickListener implements AdapterView.OnItemClickListener
{
	final ClientActivity activity;

	CallLogItemClickListener(ClientActivity clientactivity)
	{
		this.activity = clientactivity;
	}

	// 最近通话Item单击监听器，把点击的记录交给ClientActivity处理
	public final void onItemClick(AdapterView adapterView, View view, int i, long l)
	{
		activity.setNumberFromSource(null, (CallLogEntry) activity.callRecords.get(i));
	}
}
