package com.fendario.ssmn.setting;

import android.app.AlertDialog;
import android.view.View;

import com.fendario.ssmn.setting.model.RestrictInfo;

import java.util.ArrayList;
import java.util.List;

final class DeleteOneListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final int position;
	final RestrictionActivity activity;

	DeleteOneListener(RestrictionActivity activity, int position,
			AlertDialog dialog) {
		this.activity = activity;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the calling address is sent, in a one-item list, so single and bulk deletes share
		// the same deleteRestrictNumbers path.
		List list = new ArrayList();
		RestrictInfo ri = new RestrictInfo();
		// position must still be valid in restrictionNumbers when the button is pressed.
		ri.setCallingAddress(((RestrictInfo) this.activity.restrictionNumbers.get(this.position)).getCallingAddress());
		list.add(ri);
		RestrictionActivity.deleteRestrictNumbers(this.activity, list);
		this.dialog.dismiss();
	}
}
