/*
 * Stand-in for the UnionPay payment plug-in's card number field (com.unionpay.mpay.widgets.PanInput):
 * 13 to 19 digits; a card filled in from outside may be locked.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public final class PanInput extends MaskedInputWidget {
	public PanInput(Context context, int width, JSONObject attrs) {
		this(context, width, attrs, true);
	}

	public PanInput(Context context, int width, JSONObject attrs, boolean editable) {
		super(context, width, attrs);
		pattern = "\\d{13,19}";
		input.setEnabled(editable);
	}

	public void setCardNumber(String number, boolean editable) {
		input.setText(number);
		input.setEnabled(editable);
	}
}
