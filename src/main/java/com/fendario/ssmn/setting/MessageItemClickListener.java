/*
 * Opens the detail tab for a tapped message. It copies the message's title, content and intime
 * into the detail intent of the parent tab activity, then switches to the detail tab.
 */
package com.fendario.ssmn.setting;

import android.view.View;
import android.widget.AdapterView;

import com.fendario.ssmn.MainTabActivity;
import com.fendario.ssmn.message.PushItem;

final class MessageItemClickListener implements AdapterView.OnItemClickListener{
	final MsgCenterActivity activity;

	MessageItemClickListener(MsgCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes the activity is hosted in MainTabActivity. It fills the parent's shared
		// msgCenterDetailIntent and then switches tabs. position indexes displayedMessages directly.
		MainTabActivity mainTabActivity = (MainTabActivity) this.activity
				.getParent();
		// Each tap overwrites the same three keys, so the intent holds only the most recently
		// tapped message.
		mainTabActivity.msgCenterDetailIntent.putExtra("title",
				((PushItem) this.activity.displayedMessages.get(position)).getTitle());
		mainTabActivity.msgCenterDetailIntent.putExtra("content",
				((PushItem) this.activity.displayedMessages.get(position)).getContent());
		mainTabActivity.msgCenterDetailIntent.putExtra("intime",
				((PushItem) this.activity.displayedMessages.get(position)).getIntime());
		// The extras are filled first so that they are already on the intent when the tab switch
		// shows it.
		mainTabActivity.tabHost.setCurrentTabByTag("msgCenterDetail_tab");
	}
}
