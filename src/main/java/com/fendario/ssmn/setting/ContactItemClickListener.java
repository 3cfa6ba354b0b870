package com.fendario.ssmn.setting;

import android.view.View;
import android.widget.AdapterView;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final RestrictionActivity activity;

	ContactItemClickListener(RestrictionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Hands the tapped row's position to showDeleteDialog. Nothing is removed in this
		// listener itself.
		RestrictionActivity.showDeleteDialog(this.activity, position);
	}
}
