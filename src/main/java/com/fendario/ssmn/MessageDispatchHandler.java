/*
 * Handler that forwards each message's arg2 to the activity's handDialogDisplay. Senders pass
 * their value only in arg2; what and obj are ignored.
 */
package com.fendario.ssmn;

import android.os.Handler;
import android.os.Message;

final class MessageDispatchHandler extends Handler
{
	MessageDispatchHandler(MainTabActivity activity)
	{
		this.activity = activity;
	}//MessageDispatchHandler()
	
	final MainTabActivity activity;
	
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		this.activity.handDialogDisplay(msg.arg2);
	}//handleMessage()
}//MessageDispatchHandler
