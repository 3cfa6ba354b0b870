/*
 * Worker that builds the message-center data on the activity. If the login model has an owed-fee
 * notice, it becomes the only entry of messages, and loadMessageList supplies unreadMessages. An
 * empty Message then tells the handler to merge the two.
 */
package com.fendario.ssmn.setting;

import android.os.Handler;
import android.os.Message;

import com.fendario.ssmn.message.PushItem;

import java.util.ArrayList;

final class LoadMessagesTask implements Runnable {
	private final Handler handler;
	final MsgCenterActivity activity;

	LoadMessagesTask(MsgCenterActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void run() {
		if ((this.activity.loginModel != null)
				&& (this.activity.loginModel.getOweFeeNotice() != null)) {
			// messages is replaced only when a notice exists; otherwise it keeps its earlier
			// value.
			this.activity.messages = new ArrayList();
			PushItem item = new PushItem();
			item.setId(this.activity.loginModel.getOweFeeNotice().getId());
			item.setTitle(this.activity.loginModel.getOweFeeNotice().getTitle());
			item.setContent(this.activity.loginModel.getOweFeeNotice().getContent());
			item.setIntime(this.activity.loginModel.getOweFeeNotice().getIntime());
			this.activity.messages.add(item);
		}

		this.activity.unreadMessages = this.activity.loadMessageList();
		Message message = new Message();
		this.handler.sendMessage(message);
	}
}
