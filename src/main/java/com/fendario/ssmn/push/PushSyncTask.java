package com.fendario.ssmn.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Runs setPushStatus off the calling thread and posts the result map to the handler. The receiver
 * is kept, but it is never read.
 */
final class PushSyncTask implements Runnable {

	private final Context context;
	private final Handler handler;

	final PushMessageReceiver receiver;

	private final Long userId;
	private final Long channelId;

	PushSyncTask(PushMessageReceiver receiver,
			Context context, Long userId, Long channelId,
			Handler handler) {
		this.receiver = receiver;
		this.context = context;
		this.userId = userId;
		this.channelId = channelId;
		this.handler = handler;
	}

	@Override
	public final void run() {
		
			Message message = new Message();
			message.obj = PushMessageReceiver.setPushStatus(context,userId,channelId);
			this.handler.sendMessage(message);
	}
}
