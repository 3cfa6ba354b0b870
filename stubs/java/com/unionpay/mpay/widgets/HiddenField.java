/*
 * Stand-in for the UnionPay payment plug-in's hidden field (com.unionpay.mpay.widgets.HiddenField):
 * not shown, sends the element's "value".
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public final class HiddenField extends FormElement {
	public HiddenField(Context context, JSONObject attrs) {
		super(context, attrs);
		setVisibility(GONE);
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
