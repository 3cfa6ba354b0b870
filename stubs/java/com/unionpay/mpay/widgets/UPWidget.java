/*
 * Stand-in for the UnionPay payment plug-in's widget base (com.unionpay.mpay.widgets.UPWidget),
 * which is not part of this project: a vertical row that the form widgets build on.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class UPWidget extends LinearLayout {
	public UPWidget(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}
}
