/*
 * Stand-in for the UnionPay payment plug-in's card holder name field (com.unionpay.mpay.widgets.NameInput):
 * plain text.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public final class NameInput extends TextInput {
	public NameInput(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
	}
}
