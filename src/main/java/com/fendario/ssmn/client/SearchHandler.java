/*
 * Receives the text typed on the dial screen. A non-empty string runs a contact search, and an
 * empty or null one shows the call log.
 */
package com.fendario.ssmn.client;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.caltario.text.StringUtil;

final class SearchHandler extends Handler
{
  final ClientActivity activity;

  SearchHandler(ClientActivity arg)
  {
    this.activity = arg;
  }

  public final void handleMessage(Message msg)
  {
	  // msg.obj must be a String or null, or this cast throws.
	  String text = (String)msg.obj;
	  Log.i("内容","是："+msg);
	  if (!StringUtil.isEmptyOrNull(text )){
		  Log.i("内容","检索"+msg);
		  ClientActivity.searchContacts(activity, text);
	  }else{
		  Log.i("内容","最近"+msg);
		  ClientActivity.showCallLog(activity);
	  }
  }
}
