/*
 * Save button of the manual add dialog. It checks the typed number and, if the number is not
 * empty, wraps it in a one-item RestrictInfo list. It then starts the add through runInBackground,
 * and AddNumberResultHandler reports the outcome.
 */
package com.fendario.ssmn.setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fendario.ssmn.setting.model.RestrictInfo;
import com.caltario.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

final class SaveNumberListener implements View.OnClickListener {
	private final EditText input;
	private final AlertDialog dialog;
	final RestrictionActivity activity;
	
	SaveNumberListener(RestrictionActivity activity, EditText input,
			AlertDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String number = this.input.getText().toString();
		// Empty or null input shows a toast and still closes the dialog, without sending anything.
		if (StringUtil.isEmptyOrNull(number)) {
			// A duration of 1 is Toast.LENGTH_LONG.
			Toast.makeText(
					this.activity.getApplicationContext(),
					"添加号码不能为空", 1).show();
			this.dialog.cancel();
		} else {
			List list = new ArrayList();
			RestrictInfo ri = new RestrictInfo();
			ri.setCallingAddress(number);
			list.add(ri);
			// The result handler is given this listener so that it can reach the activity.
			this.activity.runInBackground(new AddNumberResultHandler(this), list);

			this.dialog.cancel();
		}
	}
}
