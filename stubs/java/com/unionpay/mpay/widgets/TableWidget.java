/*
 * Stand-in for the UnionPay payment plug-in's table (com.unionpay.mpay.widgets.TableWidget): a
 * column of empty rows that the pages fill.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.LinearLayout;

public final class TableWidget extends LinearLayout {
	public TableWidget(Context context, int rows) {
		super(context);
		setOrientation(VERTICAL);
		for (int i = 0; i < rows; i++) {
			addView(new LinearLayout(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public int getRowCount() {
		return getChildCount();
	}

	public LinearLayout getRow(int index) {
		return (LinearLayout)getChildAt(index);
	}
}
