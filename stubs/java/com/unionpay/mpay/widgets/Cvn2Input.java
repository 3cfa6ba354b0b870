/*
 * Stand-in for the UnionPay payment plug-in's card security code field (com.unionpay.mpay.widgets.Cvn2Input):
 * three hidden digits.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public final class Cvn2Input extends SecureInputWidget {
	public Cvn2Input(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
		pattern = "\\d{3}";
	}
}
