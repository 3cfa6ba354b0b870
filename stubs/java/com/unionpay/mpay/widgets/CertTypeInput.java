/*
 * Stand-in for the UnionPay payment plug-in's identity document type field (com.unionpay.mpay.widgets.CertTypeInput):
 * plain text.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public final class CertTypeInput extends TextInput {
	public CertTypeInput(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
	}
}
