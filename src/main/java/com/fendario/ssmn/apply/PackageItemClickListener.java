/*
 * Records the tapped row as the chosen package. It stores the position, sets packagesId through
 * getChosenPackageId, and redraws the list so PackageListAdapter moves the tick mark.
 */
package com.fendario.ssmn.apply;

import android.view.View;
import android.widget.AdapterView;

final class PackageItemClickListener implements AdapterView.OnItemClickListener {

	final PackagesSelectActivity activity;
	
	PackageItemClickListener(PackagesSelectActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.chosenIndex = position;
		activity.packagesId = PackagesSelectActivity.getChosenPackageId(activity);
		activity.adapter.notifyDataSetChanged();
	}
}
