/*
 * Strips characters with code values of 19968 or more from owner.numberEdit, writes the result
 * back and moves the cursor to its end. Only onTextChanged does this, and only while owner.loaded
 * is true; the other callbacks just log. The edited text is read from numberEdit, not from the s
 * argument.
 */
package com.fendario.ssmn.shortmessage;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class InputTextWatcher implements TextWatcher {
	final SendSMS owner;

	InputTextWatcher(SendSMS owner) {
		this.owner = owner;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		Log.i("SendSMS IMS:", "afterTextChanged");
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		Log.i("SendSMS IMS:", "beforeTextChanged");
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		Log.i("onTextChanged", s.toString());

		CharSequence char2 = s;
		String str = this.owner.numberEdit.getText().toString();

		if (!str.equals("")) {
			int j = 0;
			for (int i = 0; i < str.length(); i = j + 1) {
				char tmp = str.charAt(i);
				// Each matching char is first replaced with 中, and every 中 is then removed in one
				// pass; e.g. "138张三" becomes "138中中" and then "138".
				if ((tmp >= 19968) && (tmp <= 171941))
					str = str.replace(String.valueOf(tmp), "中");
				j = i;
			}
			char2 = str.replace("中", "");
		}

		// An empty field is left alone, and so is a call while owner.loaded is false.
		if ((str.equals("")) || (!this.owner.loaded))
			return;
		// markNotLoaded runs before setText: if this watcher listens to numberEdit, setText
		// re-enters onTextChanged, and that nested call returns at the check above only when
		// owner.loaded is false.
		this.owner.markNotLoaded();
		this.owner.numberEdit.setText(char2);
		this.owner.numberEdit.setSelection(char2.length());
	}
}
