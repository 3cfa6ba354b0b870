/*
 * Stand-in for the UnionPay payment plug-in's text row (com.unionpay.mpay.widgets.StringLabel):
 * shows the element's "label" and "value".
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

public final class StringLabel extends FormElement {
	public StringLabel(Context context, JSONObject attrs) {
		this(context, LayoutParams.MATCH_PARENT, attrs);
	}

	public StringLabel(Context context, int width, JSONObject attrs) {
		super(context, attrs);
		TextView text = new TextView(context);
		text.setText(getLabel() + "  " + getValue());
		text.setTextSize(16f);
		text.setTextColor(0xff333333);
		addView(text, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public String getValue() {
		return attrs.optString("value");
	}

	@Override
	public boolean isFilled() {
		return true;
	}
}
