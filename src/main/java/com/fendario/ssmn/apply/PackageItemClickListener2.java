/*
 * List click listener for package selection: it stores the clicked position as chosenIndex and
 * recomputes packagesId from it.
 */
package com.fendario.ssmn.apply;

import android.view.View;
import android.widget.AdapterView;

final class PackageItemClickListener2 implements AdapterView.OnItemClickListener {
	PackageItemClickListener2(ChangePackageSelectActivity packageSActivity) {
		super();
		this.activity = packageSActivity;
	}

	final ChangePackageSelectActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 记录选择套餐的位置
		activity.chosenIndex = position;
		// 更新套餐参数ID
		activity.packagesId = activity.getChosenPackageId();
		// The redraw moves the tick, which the adapter draws from both chosenIndex and packagesId.
		activity.adapter.notifyDataSetChanged();
	}

}
