/*
 * Broadcast receiver that updates the activity's message badge from a pushed message count.
 */
package com.fendario.ssmn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class PushCountReceiver extends BroadcastReceiver
{
	PushCountReceiver(MainTabActivity activity)
	{
		this.activity = activity;
	}//PushCountReceiver()
	
	final MainTabActivity activity;
	
	 @Override
	 public final void onReceive(Context context, Intent intent) {
	        String val = intent.getAction();
	        int icon = intent.getIntExtra("iconId",0);
	        int count;
	        // Actions are compared exactly, including case, so "msgPush" and "telpush" must be
	        // spelled as here.
	        if(val.equals("telpush")){
	        	count = intent.getIntExtra("telCount",0);
	        }else if(val.equals("msgPush")){
	        	count = intent.getIntExtra("msgCount",0);
	        	// A missing extra reads as 0. For example, msgCount 3 shows "3", while 0 or a
	        	// negative value clears the text and hides the view.
	        	if(count>0){
	        		activity.msgCountView.setText(""+count);
	        		activity.msgCountView.setVisibility(View.VISIBLE);
	        	}else{
	        		activity.msgCountView.setText("");
	        		activity.msgCountView.setVisibility(View.GONE);
	        	}
	        }
	    }
}
