/*
 * Stand-in for the UnionPay payment plug-in's card number field base (com.unionpay.mpay.widgets.MaskedInputWidget):
 * a digits field that is wiped after it was sent.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.text.InputType;

import org.json.JSONObject;

public class MaskedInputWidget extends TextInput implements ClearableWidget {
	public MaskedInputWidget(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}
