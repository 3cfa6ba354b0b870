/*
 * Stand-in for the UnionPay payment plug-in's secret field base (com.unionpay.mpay.widgets.SecureInputWidget):
 * a hidden digits field that is wiped after it was sent.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.text.InputType;

import org.json.JSONObject;

public class SecureInputWidget extends TextInput implements ClearableWidget {
	public SecureInputWidget(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
	}
}
