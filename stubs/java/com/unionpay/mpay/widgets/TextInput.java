/*
 * Stand-in for the UnionPay payment plug-in's text field (com.unionpay.mpay.widgets.TextInput),
 * the base of its input widgets: the "label" above an edit box; the value is what was typed, and
 * it is valid when it matches the widget's pattern, if it has one.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

public class TextInput extends FormElement {
	protected final EditText input;
	protected String pattern = null;

	public TextInput(Context context, int width, JSONObject attrs) {
		super(context, attrs);
		TextView label = new TextView(context);
		label.setText(getLabel());
		label.setTextColor(0xff333333);
		addView(label);
		input = new EditText(context);
		input.setSingleLine();
		addView(input, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public String getValue() {
		return input.getText().toString();
	}

	@Override
	public boolean isValid() {
		return (pattern == null) || getValue().matches(pattern);
	}

	// wipes the typed value; MaskedInputWidget and SecureInputWidget offer it as ClearableWidget
	public void clearInput() {
		input.setText("");
	}
}
