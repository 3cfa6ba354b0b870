/*
 * Stand-in for the UnionPay payment plug-in's divider line (com.unionpay.mpay.widgets.DividerWidget).
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.view.View;

public final class DividerWidget extends View {
	public DividerWidget(Context context, int color) {
		super(context);
		setBackgroundColor(color);
	}
}
