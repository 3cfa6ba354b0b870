/*
 * Handler that reads updatecode from the message's data bundle and, when the code is 1, starts the
 * activity's new-version update.
 */
package com.fendario.ssmn;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class UpdateMessageHandler extends Handler
{
	UpdateMessageHandler(MainTabActivity activity)
	{
		this.activity = activity;
	}
	
	final MainTabActivity activity;
	
	@Override
	public final void handleMessage(Message msg)
	{
		Bundle data = msg.getData();
	     if (data != null) {
	        // A missing key reads as 0, and any code other than 1 does nothing.
	        int i = data.getInt("updatecode");
	        switch (i) {
	        case 1 :
	           this.activity.updateManager.doNewVersionUpdate();
	           break;
	        }
     }
	}
}//UpdateMessageHandler
