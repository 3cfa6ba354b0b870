/*
 * Watches the search field and, on each change, posts the current text to the activity's handler
 * as a query. Non-empty text shows the delete button and hides the right button, the title and the
 * pull image. Empty text reverses those, clears recentNumber and posts an empty query.
 */
package com.fendario.ssmn.client;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/*
 * 输入框监听
 */
final class SearchTextWatcher implements TextWatcher {

	final ClientActivity activity;

	SearchTextWatcher(ClientActivity clientactivity)
	{
		this.activity = clientactivity;
	}

	public final void afterTextChanged(Editable e)
	{
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	// 输入框值发生变化，把变化后的值发给Handler进行查询
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Text counts as empty only when it is null or has length zero, so whitespace-only text is
		// still sent as a query.
		if(s != null && !s.toString().equals("")) {
			this.activity.deleteButton.setVisibility(View.VISIBLE);
			this.activity.rightButton.setVisibility(View.GONE);
			this.activity.titleView.setVisibility(View.GONE);
			this.activity.pullImage.setVisibility(View.GONE);
			Message msg = new Message();
			msg.obj = s.toString();
			this.activity.handler.sendMessage(msg);
		} else {
			this.activity.deleteButton.setVisibility(View.GONE);
			this.activity.rightButton.setVisibility(View.VISIBLE);
			this.activity.titleView.setVisibility(View.VISIBLE);
			this.activity.pullImage.setVisibility(View.VISIBLE);
			// 当输入框没有内容时，清空号码并发送空查询
			this.activity.recentNumber = "";
			Message msg = new Message();
			msg.obj = "" + s;
			this.activity.handler.sendMessage(msg);
		}
	}
}
