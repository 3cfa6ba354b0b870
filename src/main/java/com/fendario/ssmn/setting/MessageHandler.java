/*
 * Main-thread handler that runs after LoadMessagesTask. It rebuilds displayedMessages with the
 * notice messages first and the unread messages after them, then refreshes the adapter. If both
 * sources are null, it shows a failure toast instead.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MessageHandler extends Handler{
	final MsgCenterActivity activity;

	MessageHandler(MsgCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (this.activity.messages == null && this.activity.unreadMessages == null) {
			Toast.makeText(
					this.activity,
					"获取消息中心列表失败，请稍后再试！",
					Toast.LENGTH_SHORT).show();
		} else {
			// Clearing first keeps repeated loads from adding duplicate entries; displayedMessages
			// must already be non-null here.
			this.activity.displayedMessages.clear();
			if (this.activity.messages != null) {
				this.activity.displayedMessages.addAll(this.activity.messages);
			}
			if (this.activity.unreadMessages != null)
				this.activity.displayedMessages.addAll(this.activity.unreadMessages);
			this.activity.messageAdapter.notifyDataSetChanged();
		}
	}
}
