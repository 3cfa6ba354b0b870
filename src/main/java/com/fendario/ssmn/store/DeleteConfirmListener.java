/*
 * Positive-button handler for the delete confirmation. It deletes either every row of the store
 * table or the one row whose id is column 0 of the selected record. It then reloads the store list
 * for the logged-in user.
 */
package com.fendario.ssmn.store;

import android.content.DialogInterface;

import com.fendario.ssmn.store.dao.ContactsStore;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final boolean deleteAll;
	final StoreMenuDialog dialog;

	DeleteConfirmListener(final StoreMenuDialog dialog,final boolean deleteAll) {
		super();
		this.dialog = dialog;
		this.deleteAll = deleteAll;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if(deleteAll){
			new ContactsStore(this.dialog.storeActivity.getApplicationContext()).delete("store", null, 0);
			this.dialog.storeActivity.refStoreList(this.dialog.loginUser.getLoginName());
		}else{
			// Integer.parseInt throws if column 0 of the record at position is not numeric.
			new ContactsStore(this.dialog.storeActivity.getApplicationContext()).delete("store", "_id", Integer.parseInt(this.dialog.records.get(this.dialog.position)[0]));
			this.dialog.storeActivity.refStoreList(this.dialog.loginUser.getLoginName());
		}
		// The parameter shadows the field, so this closes the confirmation, not the menu.
		dialog.cancel();
	}
	
}
