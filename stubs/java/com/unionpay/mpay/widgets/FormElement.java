/*
 * Stand-in for the UnionPay payment plug-in's form widget (com.unionpay.mpay.widgets.FormElement),
 * which is not part of this project. Each is built from one JSON element of the form: its "type"
 * names the widget and its "label" names the field.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public abstract class FormElement extends UPWidget implements ValueElement {
	protected final JSONObject attrs;

	public FormElement(Context context, JSONObject attrs) {
		super(context);
		this.attrs = (attrs != null) ? attrs : new JSONObject();
	}

	public final String getType() {
		return attrs.optString("type");
	}

	public final String getLabel() {
		return attrs.optString("label");
	}

	public boolean isFilled() {
		return getValue().length() > 0;
	}

	public boolean isValid() {
		return true;
	}
}
