/*
 * Stand-in for the UnionPay payment plug-in's identity document number field (com.unionpay.mpay.widgets.CertIdInput):
 * plain text.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

public final class CertIdInput extends TextInput {
	public CertIdInput(Context context, int width, JSONObject attrs) {
		super(context, width, attrs);
	}
}
