/*
 * Stand-in for the UnionPay payment plug-in's card expiry field (com.unionpay.mpay.widgets.ExpireInput):
 * four hidden digits.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public final class ExpireInput extends SecureInputWidget {
	public ExpireInput(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
		pattern = "\\d{4}";
	}
}
