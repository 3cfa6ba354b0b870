/*
 * Stand-in for the UnionPay payment plug-in's PIN field (com.unionpay.mpay.widgets.UPPinWidget):
 * six hidden digits typed on the system keyboard, which shows while the field has the focus. The
 * plug-in encrypts the PIN with the engine's key; nothing is sent here, so the key is not kept.
 */
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

public final class UPPinWidget extends SecureInputWidget {
	public UPPinWidget(Context context, String pinKey, int width, JSONObject attrs) {
		super(context, width, attrs);
		pattern = "\\d{6}";
	}

	public boolean isKeyboardShown() {
		return input.hasFocus();
	}

	public void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
		input.clearFocus();
	}
}
