/*
 * Stand-in for the UnionPay payment plug-in's mobile number field (com.unionpay.mpay.widgets.MobileInput):
 * an 11-digit number starting with 1.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.text.InputType;

import org.json.JSONObject;

public final class MobileInput extends TextInput {
	public MobileInput(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
		pattern = "1\\d{10}";
		input.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	// the plug-in's display mode of a preset number; the stand-in has one
	public MobileInput(Context context, int width, JSONObject attrs, byte mode) {
		this(context, width, attrs);
	}

	public void setMobile(String mobile) {
		input.setText(mobile);
	}
}
