/*
 * Stand-in for the UnionPay payment plug-in's page title bar with an action (com.unionpay.mpay.widgets.ActionButton):
 * the title in the middle and, when given a button text, a button on the right that takes the
 * click listener.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ActionButton extends RelativeLayout {
	private Button button = null;

	public ActionButton(Context context, String title) {
		this(context, title, null);
	}

	public ActionButton(Context context, String title, String buttonText) {
		super(context);
		TextView titleView = new TitleBar(context, title);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_IN_PARENT, TRUE);
		addView(titleView, titleParams);
		if (buttonText != null) {
			button = new Button(context);
			button.setText(buttonText);
			LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			buttonParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
			buttonParams.addRule(CENTER_VERTICAL, TRUE);
			addView(button, buttonParams);
		}
	}

	public void setButtonText(String text) {
		if (button != null) {
			button.setText(text);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		if (button != null) {
			button.setOnClickListener(listener);
		} else {
			super.setOnClickListener(listener);
		}
	}
}
