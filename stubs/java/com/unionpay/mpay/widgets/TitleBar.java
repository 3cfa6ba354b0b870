/*
 * Stand-in for the UnionPay payment plug-in's page title (com.unionpay.mpay.widgets.TitleBar).
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

public final class TitleBar extends TextView {
	public TitleBar(Context context, String title) {
		super(context);
		setText(title);
		setTextSize(20f);
		setTextColor(0xff333333);
		setTypeface(null, Typeface.BOLD);
		setGravity(Gravity.CENTER);
		setPadding(0, 16, 0, 16);
	}
}
